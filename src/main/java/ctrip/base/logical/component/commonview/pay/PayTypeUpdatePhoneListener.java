package ctrip.base.logical.component.commonview.pay;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.business.viewmodel.CreditCardViewItemModel;
import ctrip.business.viewmodel.ResponseModel;

/**
 * The card's new phone number was stored: every used entry of the card and the phone row show it.
 */
class PayTypeUpdatePhoneListener implements ServerInterface {
    final PayTypeFragment fragment;

    PayTypeUpdatePhoneListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
        CreditCardViewItemModel card = fragment.selectedCreditCard;
        if (card != null) {
            PayTypeFragment.setUsedCardPhone(fragment, card.cardInfoId, card.PhoneNONew);
            PayTypeFragment.setPhoneInfo(fragment, card);
        }
    }
}
