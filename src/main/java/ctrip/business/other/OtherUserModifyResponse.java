/*
 * Holds a Boolean result, an Int4 code and a Dynamic message for service 95003201. The constructor
 * sets the service code, and clone casts the base class's copy.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 95003201.
 */
public class OtherUserModifyResponse extends CtripBusinessBean implements Cloneable {
    /**
     * result is a Boolean that starts false, while resultCode beside it is an Int4 that starts at
     * 0; the two are separate fields.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Boolean)
    public boolean result = false;

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int resultCode = 0;

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    public OtherUserModifyResponse() {
        realServiceCode = "95003201";
    }

    @Override
    public OtherUserModifyResponse clone() {
        return (OtherUserModifyResponse) super.clone();
    }
}
