package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 95301001: how many new messages the user (uid, "" before sign-in) has.
 */
public class NewMessageCountRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String uid = "";

    public NewMessageCountRequest() {
        realServiceCode = "95301001";
    }

    @Override
    public NewMessageCountRequest clone() {
        return (NewMessageCountRequest) super.clone();
    }
}
