/*
 * Request bean for service 95009001 holding two strings in index order, the old password and then
 * the new one. Clone narrows the return type.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 95009001: change the logged-in user's password, proven by the old one.
 */
public class ModifyPasswordRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Index 0 puts the old password ahead of the new one. It defaults to the empty string.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String oldPassword = "";

    /**
     * Index 1. It also defaults to the empty string.
     */
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String newPassword = "";


    public ModifyPasswordRequest() {
        realServiceCode = "95009001";
    }

    @Override
    public ModifyPasswordRequest clone() {
        return (ModifyPasswordRequest) super.clone();
    }
}
