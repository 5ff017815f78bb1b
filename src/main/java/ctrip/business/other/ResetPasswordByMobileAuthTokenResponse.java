/*
 * Holds the answer to a password reset as a numeric result and a message, starting from 0 and an
 * empty string. The constructor sets the service code that its request class also sets, and clone
 * returns the copy typed as this class.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 95008401: result 0 means the password was changed.
 */
public class ResetPasswordByMobileAuthTokenResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";


    public ResetPasswordByMobileAuthTokenResponse() {
        realServiceCode = "95008401";
    }

    @Override
    public ResetPasswordByMobileAuthTokenResponse clone() {
        return (ResetPasswordByMobileAuthTokenResponse) super.clone();
    }
}
