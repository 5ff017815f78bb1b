/*
 * Holds an Int4 result and a Dynamic message for service 95003401. The constructor sets the
 * service code, and clone casts the base class's copy.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 95003401.
 */
public class OtherPasswordGetResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Starts at 0, with resultMessage at "", until filled.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    public OtherPasswordGetResponse() {
        realServiceCode = "95003401";
    }

    @Override
    public OtherPasswordGetResponse clone() {
        return (OtherPasswordGetResponse) super.clone();
    }
}
