/*
 * Carries the card record id and the new phone number for service 31000701. The constructor sets
 * that code, so every instance made through it is bound to the service. The two fields sit at
 * indices 0 and 1.
 */
package ctrip.business.payment;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 31000701: the new phone number of one of the member's used cards.
 */
public class CardPhoneUpdateRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int cardInfoId = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String phoneNo = "";

    public CardPhoneUpdateRequest() {
        realServiceCode = "31000701";
    }

    @Override
    public CardPhoneUpdateRequest clone() {
        return (CardPhoneUpdateRequest) super.clone();
    }
}
