package ctrip.android.view.flight.global;

import android.os.Bundle;
import android.view.KeyEvent;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.global.fragment.GlobalOrderFragmentV2;
import ctrip.base.logical.component.commonview.pay.PayForOrderBaseActivity;

/**
 * International fare page and booking form (GlobalOrderFragmentV2, on the fare page's bean it is
 * opened with), with the pay page after it. Back closes the price detail, then leaves the booking
 * form for the fares, then the page.
 */
public class GlobalFlightTransitionActivity extends PayForOrderBaseActivity {
    private GlobalOrderFragmentV2 fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageCode = "flight_int_middle";
        fragment = GlobalOrderFragmentV2.newInstance(mExtraData);
        GlobalOrderFragmentV2 restored = (GlobalOrderFragmentV2) getSupportFragmentManager().findFragmentByTag(fragment.getTagName());
        if (restored != null) {
            fragment = restored;
        } else {
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment == null || !fragment.isVisible()) {
                return onPayPageBackEvent() || super.onKeyDown(keyCode, event);
            }
            if (fragment.isPriceDetailExpanded()) {
                fragment.collapsePriceDetail();
                return true;
            }
            if (fragment.isOrderPageShown) {
                fragment.logBookingTrace();
                fragment.exitOrderMode();
                return true;
            }
            finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
