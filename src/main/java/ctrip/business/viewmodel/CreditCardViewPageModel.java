package ctrip.business.viewmodel;

import ctrip.business.ViewModel;

/**
 * What the pay page collected for a card payment: the card chosen and what was typed for it.
 */
public class CreditCardViewPageModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    /** how the card is used: a used card as it is, a used card with new details, a new card */
    public enum PayCardOperateEnum {
        CHECK, UPDATE, ADD
    }

    public CreditCardViewItemModel selectCreditCard;
    public String creditCardNo = "";
    public String cvvNo = "";
    public String cardHolderName = "";
    public IDCardChildModel idCard = new IDCardChildModel();
    public String verifyNo = "";
    public PayCardOperateEnum operateEnum = PayCardOperateEnum.CHECK;
    public boolean isNewCard;
    public boolean saveAsUsedCard;
}
