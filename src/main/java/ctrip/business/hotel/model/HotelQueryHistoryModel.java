/*
 * Records one past hotel search as six fields, with indexes 0 to 5, that start at zero or empty.
 * The stay dates are plain strings in the format the class comment gives. clone delegates to the
 * base class and logs any failure, returning null.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * A hotel search the user made: the city, the stay (yyyyMMdd) and the keyword.
 */
public class HotelQueryHistoryModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int queryID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int cityID = 0;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String cityName = "";
    /**
     * Both dates are strings, so ordering or comparing them relies on the fixed yyyyMMdd format.
     * Nothing here parses or checks them.
     */
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String checkInDate = "";
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String checkOutDate = "";
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String keyword = "";

    @Override
    public HotelQueryHistoryModel clone() {
        // This remains null when super.clone throws, and the caller receives that null.
        HotelQueryHistoryModel cloneObject = null;
        try {
            cloneObject = (HotelQueryHistoryModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
