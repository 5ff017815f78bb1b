/*
 * Holds the answer to a dynamic password send: an Int4 result and a message, which default to 0
 * and an empty string. The constructor sets the code that SendDynamicPasswordRequest uses, and
 * clone returns a copy of this type.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 95007901: result 0 means the password was sent.
 */
public class SendDynamicPasswordResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";


    public SendDynamicPasswordResponse() {
        realServiceCode = "95007901";
    }

    @Override
    public SendDynamicPasswordResponse clone() {
        return (SendDynamicPasswordResponse) super.clone();
    }
}
