package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 95008401: set a new password for the account of the phone, proven by the verify code sent to it.
 */
public class ResetPasswordByMobileAuthTokenRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String mobilePhone = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String authToken = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String password = "";


    public ResetPasswordByMobileAuthTokenRequest() {
        realServiceCode = "95008401";
    }

    @Override
    public ResetPasswordByMobileAuthTokenRequest clone() {
        return (ResetPasswordByMobileAuthTokenRequest) super.clone();
    }
}
