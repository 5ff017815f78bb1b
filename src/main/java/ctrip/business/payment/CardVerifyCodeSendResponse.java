/*
 * Holds the result code and message of service 31000601, the code set by both this constructor and
 * its request's. Only the outcome comes back; the verify code itself is not a field here.
 */
package ctrip.business.payment;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 31000601.
 */
public class CardVerifyCodeSendResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    public CardVerifyCodeSendResponse() {
        realServiceCode = "31000601";
    }

    @Override
    public CardVerifyCodeSendResponse clone() {
        return (CardVerifyCodeSendResponse) super.clone();
    }
}
