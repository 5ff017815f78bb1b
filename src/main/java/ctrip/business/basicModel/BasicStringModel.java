package ctrip.business.basicModel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/** A line of text a service sends to be shown as it is. */
public class BasicStringModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String content = "";

    @Override
    public BasicStringModel clone() {
        return (BasicStringModel) super.clone();
    }
}
