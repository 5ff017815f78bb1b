package ctrip.base.logical.component.commonview.pay;

/**
 * Listener of the card phone row.
 */
class PayTypePhoneVerifyListener implements PhoneVerifyListener {
    final PayTypeFragment fragment;

    PayTypePhoneVerifyListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }
}
