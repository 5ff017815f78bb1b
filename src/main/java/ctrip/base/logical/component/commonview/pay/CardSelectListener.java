package ctrip.base.logical.component.commonview.pay;

import ctrip.business.viewmodel.CreditCardViewItemModel;

/**
 * Told which card the user picked to pay with; isUsedCard: one of the member's used cards.
 */
public interface CardSelectListener {
    void onCardSelected(CreditCardViewItemModel model, boolean isUsedCard);
}
