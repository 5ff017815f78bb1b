package ctrip.base.logical.component.commonview.pay;

/**
 * The risk check's phone number is known: the check page opens.
 */
class PayTypeRiskPhoneCallback implements RiskPhoneCallback {
    final PayTypeFragment fragment;

    PayTypeRiskPhoneCallback(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRiskPhone(String phoneNo) {
        fragment.showRiskControlPage();
    }
}
