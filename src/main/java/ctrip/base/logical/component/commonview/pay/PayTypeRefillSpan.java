package ctrip.base.logical.component.commonview.pay;

import android.text.style.ClickableSpan;
import android.view.View;
import ctrip.business.viewmodel.CreditCardViewItemModel;

/**
 * "Fill in again" of a card about to expire: its rows open for the new details.
 */
class PayTypeRefillSpan extends ClickableSpan {
    final PayTypeFragment fragment;
    final CreditCardViewItemModel model;

    PayTypeRefillSpan(PayTypeFragment fragment, CreditCardViewItemModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View widget) {
        PayTypeFragment.updateExpiredCard(fragment, model);
    }
}
