/*
 * Tapping the linked words of a spanned text asks the fragment to show the used card agreement,
 * with the span's default link styling.
 */
package ctrip.base.logical.component.commonview.pay;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The used card agreement link.
 */
class PayTypeUsedCardAgreementSpan extends ClickableSpan {
    final PayTypeFragment fragment;

    PayTypeUsedCardAgreementSpan(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        // This fires only when the TextView holding the span has a link movement method set.
        fragment.showUsedCardAgreement();
    }
}
