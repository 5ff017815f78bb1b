package ctrip.base.logical.component.commonview.pay;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.business.viewmodel.ResponseModel;

/**
 * The phone number of the risk check arrived: the callback goes on with it.
 */
class PayTypeRiskPhoneNumListener implements ServerInterface {
    final PayTypeFragment fragment;
    final RiskPhoneCallback callback;

    PayTypeRiskPhoneNumListener(PayTypeFragment fragment, RiskPhoneCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
        callback.onRiskPhone(fragment.paymentCacheBean.riskPhoneNum);
    }
}
