/*
 * Reads the trimmed number from the dialog. An empty number keeps the dialog open and shows a
 * toast; otherwise the dialog closes, the selected card takes the number, and the fragment sends
 * it.
 */
package ctrip.base.logical.component.commonview.pay;

import android.view.View;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.foundation.util.StringUtil;

/**
 * OK of the phone number dialog: the card gets the new number, which is sent to be stored.
 */
class PayTypeUpdatePhoneOkClickListener implements View.OnClickListener {
    final PayTypeFragment fragment;
    final UpdatePhoneNumberView updateMobile;

    PayTypeUpdatePhoneOkClickListener(PayTypeFragment fragment, UpdatePhoneNumberView updateMobile) {
        this.fragment = fragment;
        this.updateMobile = updateMobile;
    }

    @Override
    public void onClick(View v) {
        String phoneNo = updateMobile.getPhoneNumber();
        if (StringUtil.isEmpty(phoneNo)) {
            ToastUtil.show(fragment.getString(R.string.pay_no_phone_no));
            return;
        }
        // The dialog closes even when no card is selected, and in that case the number is dropped.
        FragmentHelper.dismissDialog(fragment.getFragmentManager(), "update_phone_number");
        if (fragment.selectedCreditCard != null) {
            // The number is set on the card before sending, so the success handler can read it
            // back from the card's PhoneNONew.
            fragment.selectedCreditCard.PhoneNONew = phoneNo;
            fragment.sendUpdatePhoneNumber(phoneNo);
        }
    }
}
