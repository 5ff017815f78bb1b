/*
 * Response bean for service 95009801 with an Int4 result at index 0 and a message string at index
 * 1. Clone narrows the return type.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 95009801.
 */
public class LoginValidateResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Defaults to 0.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    /**
     * Defaults to the empty string.
     */
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    public LoginValidateResponse() {
        realServiceCode = "95009801";
    }

    @Override
    public LoginValidateResponse clone() {
        return (LoginValidateResponse) super.clone();
    }
}
