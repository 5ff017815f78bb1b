/*
 * Carries everything sent to pay or guarantee one order through service 31000201: the order and
 * business, the use and pay type, the amounts, the card details and codes, and whether to go on
 * paying. All thirteen fields are required and tagged 0 to 12. The constructor sets the service
 * code.
 */
package ctrip.business.payment;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 31000201: pays (or guarantees) an order with the chosen pay type (PaymentType), the amounts in cents and, for a card, what was typed for it.
 */
public class PaymentVerifyRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int20)
    public long orderId = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int businessType = 0;

    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int useType = 0;

    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public int payType = 0;

    /**
     * Whole cents in a long, so 128.50 is sent as 12850. travelMoneyAmount below uses the same
     * unit.
     */
    @SerializeField(index = 4, require = true, type = SerializeType.Int20)
    public long payAmount = 0;

    @SerializeField(index = 5, require = true, type = SerializeType.Int20)
    public long travelMoneyAmount = 0;

    /**
     * The card number, cvv, expiry and holder name are plain strings with empty defaults, and
     * nothing here checks their format.
     */
    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String cardNo = "";

    @SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
    public String cvv = "";

    @SerializeField(index = 8, require = true, type = SerializeType.Dynamic)
    public String expireDate = "";

    @SerializeField(index = 9, require = true, type = SerializeType.Dynamic)
    public String holderName = "";

    @SerializeField(index = 10, require = true, type = SerializeType.Dynamic)
    public String verifyCode = "";

    @SerializeField(index = 11, require = true, type = SerializeType.Dynamic)
    public String riskVerifyCode = "";

    @SerializeField(index = 12, require = true, type = SerializeType.Boolean)
    public boolean continueToPay = false;

    public PaymentVerifyRequest() {
        realServiceCode = "31000201";
    }

    @Override
    public PaymentVerifyRequest clone() {
        return (PaymentVerifyRequest) super.clone();
    }
}
