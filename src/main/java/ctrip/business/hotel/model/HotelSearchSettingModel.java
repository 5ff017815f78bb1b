/*
 * Holds the stay dates as strings and the city and district as integer ids, at indexes 0 to 3.
 * clone delegates to the base class and logs any exception, returning null in that case.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * The basic conditions of a hotel search: stay dates and place.
 */
public class HotelSearchSettingModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String checkInDate = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String checkOutDate = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int cityID = 0;
    /**
     * districtID starts at 0, the same default as cityID, until it is filled.
     */
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int districtID = 0;

    @Override
    public HotelSearchSettingModel clone() {
        // This stays null if super.clone fails, so callers must check it.
        HotelSearchSettingModel cloneObject = null;
        try {
            cloneObject = (HotelSearchSettingModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
