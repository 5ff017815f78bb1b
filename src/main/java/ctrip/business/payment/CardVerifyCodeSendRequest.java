/*
 * Names the card to send a verify code for, by record id, card type id and card number, and the
 * phone to send it to. The constructor binds every instance to service 31000601. Fields sit at
 * indices 0 to 3 with zero or empty defaults, and clone returns a copy typed as this class.
 */
package ctrip.business.payment;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 31000601: sends a card payment's verify code by SMS to the card's phone number.
 */
public class CardVerifyCodeSendRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int cardInfoId = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int cardTypeId = 0;

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String cardNo = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String phoneNo = "";

    public CardVerifyCodeSendRequest() {
        realServiceCode = "31000601";
    }

    @Override
    public CardVerifyCodeSendRequest clone() {
        return (CardVerifyCodeSendRequest) super.clone();
    }
}
