/*
 * Lets the guest tick special requests and, when allowed, type a free remark, then writes both
 * back into the order cache on confirm. onCreate takes the cache bean from a parcelable stored
 * under the tag name and hides the target fragment. onDestroy shows the target again, so the order
 * page stays covered only while this fragment exists. Each checkbox keeps its
 * HotelCustomeRemarkModel as its tag, which is how confirm maps ticked boxes back to models.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.business.hotel.model.HotelCustomeRemarkModel;
import ctrip.viewcache.hotel.BaseHotelOrderCacheBean;

/**
 * 特殊要求: the requests the room offers (checked) and the guest's own words, over the order page,
 * which takes them back when it shows again.
 */
public class HotelOrderSpecialRequire extends CtripServiceFragment {
    private BaseHotelOrderCacheBean orderCache;
    private final ArrayList<CheckBox> boxes = new ArrayList<CheckBox>();
    private EditText remarkView;

    public static HotelOrderSpecialRequire newInstance(Bundle bundle) {
        HotelOrderSpecialRequire fragment = new HotelOrderSpecialRequire();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTagName() {
        return "HotelOrderModifySpecialRequire";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry a CtripPageExchangeModel under the same key that getTagName
        // returns, holding a BaseHotelOrderCacheBean. There is no fallback when they are missing.
        CtripPageExchangeModel page = getArguments().getParcelable("HotelOrderModifySpecialRequire");
        orderCache = (BaseHotelOrderCacheBean) page.getCacheBean();
        showTarget(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(getActivity());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(0xffffffff);
        view.setClickable(true);
        // This is 12 dp converted to pixels; for example, a density of 2.0 gives 24 px on each
        // side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        for (HotelCustomeRemarkModel remark : orderCache.specialRequireListForDisplay) {
            CheckBox box = new CheckBox(getActivity());
            box.setText(remark.title);
            box.setTag(remark);
            // A box starts checked when any already chosen request has the same remarkId. Because
            // equals is called on each chosen request's remarkId, that remarkId must be non-null.
            for (HotelCustomeRemarkModel picked : orderCache.selectSpecialRequireList) {
                if (picked.remarkId.equals(remark.remarkId)) {
                    box.setChecked(true);
                }
            }
            boxes.add(box);
            view.addView(box);
        }
        // The remark field exists only when isCanUserRemark is set. Confirm checks remarkView for
        // null, so otherwise the stored remark is left unchanged.
        if (orderCache.isCanUserRemark) {
            remarkView = new EditText(getActivity());
            remarkView.setHint("其他要求");
            remarkView.setText(orderCache.customerRemark);
            view.addView(remarkView);
        }
        Button confirm = new Button(getActivity());
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list replaces selectSpecialRequireList, so unticking every box stores an
                // empty list instead of keeping earlier picks. The picks follow display order.
                ArrayList<HotelCustomeRemarkModel> picked = new ArrayList<HotelCustomeRemarkModel>();
                for (CheckBox box : boxes) {
                    if (box.isChecked()) {
                        picked.add((HotelCustomeRemarkModel) box.getTag());
                    }
                }
                orderCache.selectSpecialRequireList = picked;
                if (remarkView != null) {
                    // The remark is trimmed before saving, so a remark of only spaces is stored as
                    // an empty string.
                    orderCache.customerRemark = remarkView.getText().toString().trim();
                }
                dismissSelf();
            }
        });
        view.addView(confirm);
        return view;
    }

    @Override
    public void onDestroy() {
        showTarget(true);
        super.onDestroy();
    }

    /** the order page is hidden under this one, and shown (and redrawn) again after it */
    private void showTarget(boolean show) {
        Fragment target = getTargetFragment();
        // The target is changed only while it is still added and a fragment manager exists.
        // commitAllowingStateLoss lets the hide or show run even after the activity has saved its
        // state.
        if (target != null && getFragmentManager() != null && target.isAdded()) {
            if (show) {
                getFragmentManager().beginTransaction().show(target).commitAllowingStateLoss();
            } else {
                getFragmentManager().beginTransaction().hide(target).commitAllowingStateLoss();
            }
        }
    }
}
