package ctrip.viewcache.widget.ViewModel;

import ctrip.business.ViewModel;
import ctrip.business.viewmodel.CreditCardViewItemModel;

/**
 * A pay type choice (PaymentType bits) and, for a card payment, the card.
 */
public class PayInfoModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public int selectPayType = 0;
    public CreditCardViewItemModel selectCardModel;

    public PayInfoModel() {
    }

    public PayInfoModel(int selectPayType, CreditCardViewItemModel selectCardModel) {
        this.selectPayType = selectPayType;
        this.selectCardModel = selectCardModel;
    }
}
