package ctrip.business.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.enumclass.PaymentCardTypeCategoryEnum;

/**
 * A bank card as the pay page shows it: a card type the order accepts (cardTypeId, name, category)
 * or one of the member's used cards (cardInfoId, masked number, phone, expiry state).
 */
public class CreditCardViewItemModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public enum CreditCardExpiredEnum {
        NORMAL, GOINGEXPIRED, EXPIRED
    }

    public int cardTypeId = 0;
    public int cardInfoId = 0;
    public int cardTypeMain = 0;
    public String cardTypeName = "";
    public String cardTypeNameOrgin = "";
    public PaymentCardTypeCategoryEnum cardTypeCategory;
    public String cardNum = "";
    public String cardNumFirstAndLast = "";
    public String phoneNO = "";
    public String PhoneNONew = "";
    /** yyyyMM */
    public String expireDate = "";
    public CreditCardExpiredEnum expiredStatus = CreditCardExpiredEnum.NORMAL;
    /**
     * bit 1 used card, 2 card number, 4 expiry date, 8 CVV, 16 holder name, 32 ID type,
     * 64 ID number, 128 phone, 256 verify code: what the card asks for
     */
    public int cardStatusBitMap = 0;

    @Override
    public CreditCardViewItemModel clone() {
        try {
            return (CreditCardViewItemModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
