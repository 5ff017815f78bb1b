package ctrip.base.logical.component.commonview.pay;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The "used card" words: tapping them turns saving the card on or off.
 */
class PayTypeSaveCardSpan extends ClickableSpan {
    final PayTypeFragment fragment;

    PayTypeSaveCardSpan(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        fragment.saveAsUsedCard = !fragment.saveAsUsedCard;
        fragment.saveCardButton.setSelected(fragment.saveAsUsedCard);
    }
}
