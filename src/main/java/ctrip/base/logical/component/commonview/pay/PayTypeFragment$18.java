package ctrip.base.logical.component.commonview.pay;

/**
 * Listener of the card phone row.
 */
class PayTypeFragment$18 implements PhoneVerifyListener {
    final PayTypeFragment fragment;

    PayTypeFragment$18(PayTypeFragment fragment) {
        this.fragment = fragment;
    }
}
