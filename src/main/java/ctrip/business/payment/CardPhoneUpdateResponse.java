/*
 * Holds the result code and message returned by service 31000701, the same code its request sets.
 * The constructor binds the service code, and clone narrows the parent's copy to this type so
 * callers need no cast.
 */
package ctrip.business.payment;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 31000701.
 */
public class CardPhoneUpdateResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    public CardPhoneUpdateResponse() {
        realServiceCode = "31000701";
    }

    @Override
    public CardPhoneUpdateResponse clone() {
        return (CardPhoneUpdateResponse) super.clone();
    }
}
