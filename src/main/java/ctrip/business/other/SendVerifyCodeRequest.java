package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 95008501: send a verify code to the phone (to register, or to reset the password).
 */
public class SendVerifyCodeRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String mobilePhone = "";


    public SendVerifyCodeRequest() {
        realServiceCode = "95008501";
    }

    @Override
    public SendVerifyCodeRequest clone() {
        return (SendVerifyCodeRequest) super.clone();
    }
}
