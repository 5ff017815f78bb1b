package ctrip.base.logical.component.commonview.pay;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.base.logical.component.status.CantonSyncStatus;
import ctrip.business.viewmodel.ResponseModel;

/**
 * The debit card data could not be had: it may be asked for again.
 */
class PayTypeDebitCardListener implements ServerInterface {
    final PayTypeFragment fragment;

    PayTypeDebitCardListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(String token, ResponseModel responseModel, boolean isCache) {
        CantonSyncStatus.setDebitCardDataLoaded(false);
    }
}
