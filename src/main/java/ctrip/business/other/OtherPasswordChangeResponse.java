/*
 * Holds an Int4 result and a Dynamic message for service 95003301, both at their defaults until
 * filled. The constructor sets the service code.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 95003301.
 */
public class OtherPasswordChangeResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Starts at 0, with resultMessage at "", until the bean is filled.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    public OtherPasswordChangeResponse() {
        realServiceCode = "95003301";
    }

    @Override
    public OtherPasswordChangeResponse clone() {
        return (OtherPasswordChangeResponse) super.clone();
    }
}
