/*
 * Pairs an Int4 booking limit with the text condition it applies under, both required serialized
 * fields. clone casts super.clone() with no catch.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A booking limit of a hotel and its condition.
 */
public class HotelLimitInfoModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int bookingLimit = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String limitCondition = "";

    @Override
    public HotelLimitInfoModel clone() {
        return (HotelLimitInfoModel) super.clone();
    }
}
