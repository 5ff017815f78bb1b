/*
 * Holds one field, the phone number that the dynamic password should go to. It starts as an empty
 * string, and the constructor sets the service code that SendDynamicPasswordResponse sets too.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 95007901: send a dynamic (SMS) password to the phone.
 */
public class SendDynamicPasswordRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String mobilePhone = "";


    public SendDynamicPasswordRequest() {
        realServiceCode = "95007901";
    }

    @Override
    public SendDynamicPasswordRequest clone() {
        return (SendDynamicPasswordRequest) super.clone();
    }
}
