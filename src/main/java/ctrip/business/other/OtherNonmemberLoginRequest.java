/*
 * Holds the one Dynamic string input of the non-member login and sets the service code; clone
 * casts the base class's copy.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 95003601: log in as a non-member (this device).
 */
public class OtherNonmemberLoginRequest extends CtripBusinessBean implements Cloneable {
    /**
     * The only annotated field, at index 0; it stays "" rather than null unless assigned.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String deviceToken = "";


    public OtherNonmemberLoginRequest() {
        realServiceCode = "95003601";
    }

    @Override
    public OtherNonmemberLoginRequest clone() {
        return (OtherNonmemberLoginRequest) super.clone();
    }
}
