package ctrip.base.logical.component.commonview.pay;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The used card agreement link.
 */
class PayTypeFragment$6 extends ClickableSpan {
    final PayTypeFragment fragment;

    PayTypeFragment$6(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        fragment.showUsedCardAgreement();
    }
}
