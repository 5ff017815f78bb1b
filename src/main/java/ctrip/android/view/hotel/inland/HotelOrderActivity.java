/*
 * Keeps one handle on the order form fragment and routes events to it. onCreate adds a new form,
 * or after recreation finds the form already attached. Picker results reach the form as an index.
 * The back key either asks before leaving, leaves at once, or falls through to the pay page's own
 * back handling. Both ways of leaving from the form go through handleBack, which sends the price
 * change broadcast when needed and then finishes.
 */
package ctrip.android.view.hotel.inland;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.inland.fragment.HotelOrderFragment;
import ctrip.android.youth.R;
import ctrip.base.logical.component.commonview.pay.PayForOrderBaseActivity;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;

/**
 * 填写订单: hosts the inland hotel order form (the booking-checked room from the detail comes in
 * the extras) and the pay page opened over it. The form's arrival time (1001) and room count
 * (1002) pickers answer here; back on the form asks first once the user has done something.
 */
public class HotelOrderActivity extends PayForOrderBaseActivity implements DialogButtonListener2 {
    /**
     * Stays null if no HotelOrderFragment is attached after a restore, and each use below checks
     * for that.
     */
    private HotelOrderFragment orderFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_order_detail);
        if (savedInstanceState == null) {
            orderFragment = HotelOrderFragment.newInstance(getIntent().getExtras());
            FragmentHelper.addFragment(getSupportFragmentManager(), orderFragment, orderFragment.getTagName());
        } else if (getSupportFragmentManager().getFragments() != null) {
            for (Object fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HotelOrderFragment) {
                    orderFragment = (HotelOrderFragment) fragment;
                    break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with RESULT_OK and data reach the form, and they reach it before super
        // runs; all other results go to super alone.
        if (resultCode == RESULT_OK && data != null && orderFragment != null) {
            // A missing extra reads as 0, so the first option is applied.
            int index = data.getIntExtra("current_index", 0);
            if (requestCode == 1001) {
                orderFragment.onGuaranteeTimeSelected(index);
            } else if (requestCode == 1002) {
                orderFragment.onRoomQuantitySelected(index);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back is handled here only while the form is the visible top page: it is shown, not
        // hidden, found under its tag, and the back stack has at most one entry.
        if (orderFragment != null && orderFragment.isFragmentShown() && !orderFragment.isHidden()
                && getSupportFragmentManager().findFragmentByTag(orderFragment.getTagName()) != null
                && getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            // Once the user has acted, a dialog tagged Hotel_Order_Back asks first and its confirm
            // comes back through onPositiveBtnClick; otherwise the form is left at once.
            if (orderFragment.hasUserAction) {
                CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                        CtripDialogType.EXCUTE, "Hotel_Order_Back");
                builder.setPostiveText(getString(R.string.order_back)).setNegativeText(getString(R.string.cancel))
                        .setDialogContext(getString(R.string.hotel_order_leave_tip)).setBackable(true).setSpaceable(true);
                DialogHelper2.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, this);
            } else {
                handleBack();
            }
            // Returning true consumes the key in both cases, so the default back handling does not
            // also run.
            return true;
        }
        // Away from the form, the pay page gets the first chance at back, and the default handling
        // runs only if it returns false.
        return onPayPageBackEvent() || super.onKeyDown(keyCode, event);
    }

    private void handleBack() {
        // The broadcast goes out before finishing, and only when the form has marked the price as
        // changed.
        if (orderFragment != null && orderFragment.isPriceChanged) {
            orderFragment.sendPriceChangeBroadcast();
        }
        finishCurrentActivity();
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // Only the leave dialog's confirm leaves the page; confirms with other tags are ignored.
        if ("Hotel_Order_Back".equalsIgnoreCase(tag)) {
            handleBack();
        }
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
    }
}
