/*
 * A hotel's identity and address: hotelID and cityID, full and short names, a URL, zone, location
 * and street address, and four int type codes, tagged with indexes 0 to 11. Every field is an int
 * or an immutable string, so clone() needs nothing beyond super.clone().
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * A hotel's identity and address.
 */
public class HotelBasicInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelName = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelShortName = "";
    /**
     * The URL is a plain string, and nothing here checks its form.
     */
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelURL = "";
    /**
     * The city is held only by number; no city object is kept.
     */
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int cityID = 0;
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String zoneName = "";
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String locationName = "";
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelAddress = "";
    /**
     * This and the next three type codes are plain ints defaulting to 0. Nothing in this class
     * limits their range.
     */
    @SerializeField(format="", index=8, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelPriceType = 0;
    @SerializeField(format="", index=9, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelDataType = 0;
    @SerializeField(format="", index=10, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelAdditionalType = 0;
    @SerializeField(format="", index=11, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int packageType = 0;

    @Override
    public HotelBasicInformationModel clone() {
        // This stays null when super.clone() throws, so callers must check the result before use.
        HotelBasicInformationModel cloneObject = null;
        try {
            cloneObject = (HotelBasicInformationModel) super.clone();
        } catch (Exception ex) {
            // The exception is only logged.
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
