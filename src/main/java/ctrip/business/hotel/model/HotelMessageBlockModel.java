/*
 * Holds one title and content pair as two required text fields, both "" by default. clone casts
 * super.clone() and lets any exception from it pass to the caller.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A block of the order's progress: its title and content.
 */
public class HotelMessageBlockModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String messageTitle = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String messageContent = "";

    @Override
    public HotelMessageBlockModel clone() {
        return (HotelMessageBlockModel) super.clone();
    }
}
