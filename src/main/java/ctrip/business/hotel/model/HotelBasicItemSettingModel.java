/*
 * One choice of a comment filter as an id and a name, tagged with indexes 0 and 1.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * One choice of a comment filter (a travel type, a guest impression, a room); id 0 is "any".
 */
public class HotelBasicItemSettingModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int itemID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String itemName = "";

    @Override
    public HotelBasicItemSettingModel clone() {
        HotelBasicItemSettingModel cloneObject = null;
        try {
            // Both fields are immutable or primitive, so super.clone() suffices. A null return
            // means it threw.
            cloneObject = (HotelBasicItemSettingModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
