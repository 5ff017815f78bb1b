/*
 * Closes the phone number dialog, found by its tag, without changing the card or sending anything.
 */
package ctrip.base.logical.component.commonview.pay;

import android.view.View;
import ctrip.android.fragment.helper.FragmentHelper;

/**
 * Cancel of the phone number dialog.
 */
class PayTypeUpdatePhoneCancelClickListener implements View.OnClickListener {
    final PayTypeFragment fragment;
    final UpdatePhoneNumberView updateMobile;

    PayTypeUpdatePhoneCancelClickListener(PayTypeFragment fragment, UpdatePhoneNumberView updateMobile) {
        this.fragment = fragment;
        this.updateMobile = updateMobile;
    }

    @Override
    public void onClick(View v) {
        // The tag must match the one the dialog was shown with, the same tag the OK listener
        // dismisses.
        FragmentHelper.dismissDialog(fragment.getFragmentManager(), "update_phone_number");
    }
}
