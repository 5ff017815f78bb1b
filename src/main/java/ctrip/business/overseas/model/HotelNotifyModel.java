/*
 * Wraps one hotel notice text as a single Dynamic field at index 0, empty by default. clone
 * narrows the parent's copy to this type.
 */
package ctrip.business.overseas.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A notice of the hotel for the stay asked for.
 */
public class HotelNotifyModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String message = "";

    @Override
    public HotelNotifyModel clone() {
        return (HotelNotifyModel) super.clone();
    }
}
