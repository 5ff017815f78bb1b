package ctrip.base.logical.component.commonview.pay;

import ctrip.android.fragment.helper.FragmentHelper;

/**
 * The code of the risk check was typed: the check page closes and the payment is sent again with it.
 */
class PayTypeRiskControlCallback implements RiskControlFragment.RiskControlCallback {
    final PayTypeFragment fragment;
    final RiskControlFragment riskFragment;

    PayTypeRiskControlCallback(PayTypeFragment fragment, RiskControlFragment riskFragment) {
        this.fragment = fragment;
        this.riskFragment = riskFragment;
    }

    @Override
    public void onRiskControlCode(String verifyCode) {
        fragment.paymentCacheBean.riskVerifyCode = verifyCode;
        FragmentHelper.removeFragment(fragment.getFragmentManager(), riskFragment);
        fragment.retryPendingSubmit();
    }
}
