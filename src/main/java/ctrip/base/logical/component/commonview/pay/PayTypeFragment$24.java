package ctrip.base.logical.component.commonview.pay;

/**
 * The risk check's phone number is known: the check page opens.
 */
class PayTypeFragment$24 implements RiskPhoneCallback {
    final PayTypeFragment fragment;

    PayTypeFragment$24(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRiskPhone(String phoneNo) {
        fragment.showCurrentLocation();
    }
}
