/*
 * Response bean for service 95009001 with an Int4 result at index 0 and a message at index 1.
 * Clone narrows the type of the inherited copy.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 95009001: result 0 means the password was changed.
 */
public class ModifyPasswordResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Defaults to 0, the value the class comment gives for a changed password, so an unfilled bean
     * reads as success.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    /**
     * Defaults to the empty string.
     */
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";


    public ModifyPasswordResponse() {
        realServiceCode = "95009001";
    }

    @Override
    public ModifyPasswordResponse clone() {
        return (ModifyPasswordResponse) super.clone();
    }
}
