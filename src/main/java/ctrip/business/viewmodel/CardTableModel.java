package ctrip.business.viewmodel;

/**
 * A bank in the bank list page (grouped by its first letter).
 */
public class CardTableModel extends CreditCardViewItemModel {
    private static final long serialVersionUID = 1L;

    @Override
    public CardTableModel clone() {
        return (CardTableModel) super.clone();
    }
}
