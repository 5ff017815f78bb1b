package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 95008901: a guest who just ordered becomes a member with the mobile number
 * given (the password comes by SMS).
 */
public class NonMemberRegisterAndLoginRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String mobilePhone = "";

    public NonMemberRegisterAndLoginRequest() {
        realServiceCode = "95008901";
    }

    @Override
    public NonMemberRegisterAndLoginRequest clone() {
        return (NonMemberRegisterAndLoginRequest) super.clone();
    }
}
