/*
 * Holds one room picture's address in imageUrl, a single Dynamic field at index 0. Its clone logs
 * any exception from the parent's clone and then returns null rather than throwing.
 */
package ctrip.business.overseas.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * A picture of a room.
 */
public class HotelRoomImageModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String imageUrl = "";

    @Override
    public HotelRoomImageModel clone() {
        HotelRoomImageModel cloneObject = null;
        try {
            cloneObject = (HotelRoomImageModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
