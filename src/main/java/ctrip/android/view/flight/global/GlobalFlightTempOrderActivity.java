package ctrip.android.view.flight.global;

import android.os.Bundle;
import android.view.KeyEvent;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.global.fragment.GlobalFlightTempOrderFragment;
import ctrip.base.logical.component.commonview.pay.PayForOrderBaseActivity;

/**
 * The form that completes an international temporary order (GlobalFlightTempOrderFragment, on the
 * order bean it is opened with), with the pay page after it. Back closes the price detail before
 * leaving; pickingContact tells whether the phone's contact picker is open over it.
 */
public class GlobalFlightTempOrderActivity extends PayForOrderBaseActivity {
    private GlobalFlightTempOrderFragment fragment;
    private boolean pickingContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = GlobalFlightTempOrderFragment.newInstance(mExtraData);
        GlobalFlightTempOrderFragment restored = savedInstanceState == null ? null
                : (GlobalFlightTempOrderFragment) getSupportFragmentManager().findFragmentByTag(fragment.getTagName());
        if (restored != null) {
            fragment = restored;
        } else {
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }

    public void setPickingContact(boolean pickingContact) {
        this.pickingContact = pickingContact;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !pickingContact) {
            if (fragment == null || !fragment.isVisible()) {
                return onPayPageBackEvent() || super.onKeyDown(keyCode, event);
            }
            if (fragment.isPriceDetailExpanded()) {
                fragment.collapsePriceDetail();
                return true;
            }
            finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
