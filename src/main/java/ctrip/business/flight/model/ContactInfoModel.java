package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/** The contact of a flight order: the mobile phone the booking is told on. */
public class ContactInfoModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String contactMobile = "";

    @Override
    public ContactInfoModel clone() {
        return (ContactInfoModel) super.clone();
    }
}
