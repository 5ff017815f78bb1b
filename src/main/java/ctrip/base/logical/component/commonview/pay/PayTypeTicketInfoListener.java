package ctrip.base.logical.component.commonview.pay;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.business.viewmodel.ResponseModel;

/**
 * The gift cards arrived: the gift card row and the prices show them.
 */
class PayTypeTicketInfoListener implements ServerInterface {
    final PayTypeFragment fragment;

    PayTypeTicketInfoListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
        fragment.updateGiftCardState();
        fragment.updateGiftCardView();
    }
}
