/*
 * Holds a phone registration request as three strings: the phone number, the code that was sent to
 * it, and the new password. Each field starts as an empty string rather than null. The constructor
 * sets the same service code that RegisterByMobileAuthTokenResponse sets, which is what pairs the
 * two classes. clone returns the copy typed as this class.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 95008701: register the phone, proven by the verify code sent to it, with a password.
 */
public class RegisterByMobileAuthTokenRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String mobilePhone = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String authToken = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String password = "";


    public RegisterByMobileAuthTokenRequest() {
        realServiceCode = "95008701";
    }

    @Override
    public RegisterByMobileAuthTokenRequest clone() {
        return (RegisterByMobileAuthTokenRequest) super.clone();
    }
}
