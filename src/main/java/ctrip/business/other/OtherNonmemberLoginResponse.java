/*
 * Holds the result code, message and ticket of the non-member login. The constructor sets the
 * service code, and clone casts the base class's copy.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 95003601: result 0 means logged in as a non-member with the ticket.
 */
public class OtherNonmemberLoginResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Defaults to 0, the value the class comment reads as success, so an unfilled bean looks
     * successful by this field alone.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    /**
     * Starts as "", so an empty ticket is what an unfilled bean holds.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String ticket = "";


    public OtherNonmemberLoginResponse() {
        realServiceCode = "95003601";
    }

    @Override
    public OtherNonmemberLoginResponse clone() {
        return (OtherNonmemberLoginResponse) super.clone();
    }
}
