/*
 * On tap, picks the phone number for the selected card and shows a toast if there is none.
 * Otherwise it builds a request with the card's id, its type, its number and the phone number
 * without spaces, and hands it to the fragment to send.
 */
package ctrip.base.logical.component.commonview.pay;

import android.view.View;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.viewmodel.CreditCardViewItemModel;
import ctrip.foundation.util.StringUtil;
import ctrip.model.GetCreditCardVerfiyCodeModel;

/**
 * Asks for the card's verify code, sent to the phone number typed (or stored for the card).
 */
class PayTypeSendVerifyCodeClickListener implements View.OnClickListener {
    final PayTypeFragment fragment;

    PayTypeSendVerifyCodeClickListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CreditCardViewItemModel card = fragment.selectedCreditCard;
        // Without a selected card there is nothing to ask a code for, so the tap is ignored
        // without any message.
        if (card == null) {
            return;
        }
        // An editable phone row wins; otherwise the card's new number (PhoneNONew) is used when
        // set, else its stored phoneNO.
        String phoneNo = fragment.phoneVerifyView.isEditable() ? fragment.phoneVerifyView.getPhoneNo()
                : !StringUtil.isEmpty(card.PhoneNONew) ? card.PhoneNONew : card.phoneNO;
        if (StringUtil.isEmpty(phoneNo)) {
            ToastUtil.show(fragment.getString(R.string.pay_no_phone_no));
            return;
        }
        GetCreditCardVerfiyCodeModel model = new GetCreditCardVerfiyCodeModel();
        model.cardInfoId = card.cardInfoId;
        model.cardTypeId = card.cardTypeId;
        // The full number is used when the card has one, otherwise its first-and-last digits form.
        model.cardNo = !StringUtil.isEmpty(card.cardNum) ? card.cardNum : card.cardNumFirstAndLast;
        // Spaces are stripped, so "123 4567 8901" is sent as "12345678901".
        model.phoneNo = phoneNo.replace(" ", "");
        fragment.sendGetVerifyCode(model);
    }
}
