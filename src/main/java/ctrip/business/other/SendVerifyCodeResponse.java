/*
 * Holds the answer to a verify code send as a result and a message, defaulting to 0 and an empty
 * string. The constructor sets the code that SendVerifyCodeRequest uses, which pairs the two
 * classes.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 95008501: result 0 means the code was sent.
 */
public class SendVerifyCodeResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";


    public SendVerifyCodeResponse() {
        realServiceCode = "95008501";
    }

    @Override
    public SendVerifyCodeResponse clone() {
        return (SendVerifyCodeResponse) super.clone();
    }
}
