/*
 * Request bean for service 95009201 carrying three fields serialized in index order: phone,
 * dynamic password, then an Int4 loginEntrance. Clone narrows the return type.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 95009201: log in with the phone and the dynamic password sent to it.
 */
public class LoginByDynamicPasswordRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Index 0. Defaults to the empty string.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String mobilePhone = "";

    /**
     * Index 1, sent after the phone number.
     */
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String dynamicPassword = "";

    /**
     * Index 2, declared as Int4 and defaulting to 0 unless the caller sets it.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int loginEntrance = 0;


    /**
     * Shares service code 95009201 with its response bean.
     */
    public LoginByDynamicPasswordRequest() {
        realServiceCode = "95009201";
    }

    @Override
    public LoginByDynamicPasswordRequest clone() {
        return (LoginByDynamicPasswordRequest) super.clone();
    }
}
