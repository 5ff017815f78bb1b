/*
 * Lists the order's coupons from the arguments through a CouponListAdapter and routes taps to an
 * AdditionalCouponCallback set by the form. A tap on the first row while a coupon code is in use
 * cancels that coupon and closes the page. Any other tap asks the callback to show the coupon's
 * dialog, with this page as the PromptCallback that receives messages and the close.
 */
package ctrip.android.view.flight.common.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.view.flight.list.CouponListAdapter;
import ctrip.android.view.flight.list.CouponSelectListener;
import ctrip.android.youth.R;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.common.model.FlightAdditionalCouponViewModel;

import java.util.ArrayList;

/**
 * The booking form's coupon page: the coupons of the order ("couponList"), the one in use
 * ("selectedCouponCode") first with 取消使用. Using a coupon hands it to the form to check and
 * apply; the page closes once the form has applied it (onDismiss). Cancelling the one in use
 * drops it from the form.
 */
public class UseAdditionalCouponFragment extends CtripBaseFragmentV2 implements CouponSelectListener, PromptCallback {
    private AdditionalCouponCallback callback;
    /**
     * This is the code of the coupon in use, taken from the arguments; when it is empty or null,
     * row 0 is treated as an ordinary coupon.
     */
    private String selectedCode;

    public static UseAdditionalCouponFragment newInstance(Bundle bundle) {
        UseAdditionalCouponFragment fragment = new UseAdditionalCouponFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCallback(AdditionalCouponCallback callback) {
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.flight_additional_coupon_list_layout, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ArrayList<FlightAdditionalCouponViewModel> coupons = (ArrayList<FlightAdditionalCouponViewModel>) args.getSerializable("couponList");
        selectedCode = args.getString("selectedCouponCode");
        // A missing coupon list is shown as an empty one.
        CouponListAdapter adapter = new CouponListAdapter(coupons == null ? new ArrayList<FlightAdditionalCouponViewModel>() : coupons,
                selectedCode);
        adapter.setListener(this);
        ((ListView) root.findViewById(R.id.additional_coupon_list)).setAdapter(adapter);
        return root;
    }

    @Override
    public void onCouponSelected(FlightAdditionalCouponViewModel coupon, int position) {
        // Without a callback, taps do nothing, so setCallback has to run before the list is
        // tapped.
        if (callback == null) {
            return;
        }
        // Row 0 counts as the coupon in use only when selectedCode is not empty.
        if (position == 0 && !StringUtil.isEmpty(selectedCode)) {
            callback.onCancel();
            dismissSelf();
        } else {
            callback.showCouponDialog(coupon, position, this);
        }
    }

    @Override
    public void onResult(int type, String data) {
        // Only a non-empty message is shown, and type is not read.
        if (callback != null && !StringUtil.isEmpty(data)) {
            callback.showMessage(data);
        }
    }

    @Override
    public void onDismiss() {
        // Closes through dismissSelf, the same way a cancel does.
        dismissSelf();
    }
}
