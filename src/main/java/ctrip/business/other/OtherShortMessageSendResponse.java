/*
 * Holds a Boolean result and a Dynamic message for service 95000401. The constructor sets the
 * service code, and clone casts the base class's copy.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 95000401.
 */
public class OtherShortMessageSendResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Unlike the Int4 result codes of the sibling beans, this result is a Boolean and starts as
     * false.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Boolean)
    public boolean result = false;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    public OtherShortMessageSendResponse() {
        realServiceCode = "95000401";
    }

    @Override
    public OtherShortMessageSendResponse clone() {
        return (OtherShortMessageSendResponse) super.clone();
    }
}
