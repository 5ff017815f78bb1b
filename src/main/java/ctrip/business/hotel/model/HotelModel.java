/*
 * Describes one hotel row of a search result with 22 required serialized fields at indexes 0 to
 * 21. Many values that hold numbers arrive as text (coordinates, score, lowest price, cash back),
 * so callers parse them, while star, flag and hotelPriceType are Int4. clone copies through the
 * base class and returns null, after logging, if that throws.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * One hotel of a search result (list search, recommendations): name, place, score, star, lowest price and the flags of the row.
 */
public class HotelModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelName = "";
    /**
     * picture
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelURL = "";
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int cityID = 0;
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String zoneName = "";
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String locationName = "";
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelAddress = "";
    /**
     * latitude and longitude are strings, so their default "" must be handled before parsing
     * either into a coordinate.
     */
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String latitude = "";
    @SerializeField(format="", index=8, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String longitude = "";
    @SerializeField(format="", index=9, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String customerPoint = "";
    /**
     * HotelStarTypeEnum value
     */
    @SerializeField(format="", index=10, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int star = 0;
    /**
     * The only field in this row serialized as Boolean.
     */
    @SerializeField(format="", index=11, length=0, require=true, serverType="", type=SerializeType.Boolean)
    public boolean isLicenseStar = false;
    /**
     * FlagOfHotelSearchResponseEnum bits
     */
    @SerializeField(format="", index=12, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int flag = 0;
    /**
     * flag, declared just above, holds bits, so several can be set at once. For example, a value
     * of 5 carries the 1 and 4 bits, and (flag & 4) != 0 tests one of them.
     */
    @SerializeField(format="", index=13, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int facilityBitMap = 0;
    @SerializeField(format="", index=14, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String currency = "";
    /**
     * lowestPrice is text with no currency of its own; read it together with currency at index 14.
     */
    @SerializeField(format="", index=15, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String lowestPrice = "";
    /**
     * 1 cash, 2 percent
     */
    @SerializeField(format="", index=16, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int cashBackType = 0;
    /**
     * cashBack is text whose meaning follows cashBackType. With type 1 it is an amount and with
     * type 2 a percentage, so "10" means either 10 in the currency or 10 percent.
     */
    @SerializeField(format="", index=17, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String cashBack = "";
    @SerializeField(format="", index=18, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String specialPriceRemark = "";
    @SerializeField(format="", index=19, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String distanceRemark = "";
    /**
     * 1 inland, 2 overseas
     */
    @SerializeField(format="", index=20, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelDataType = 0;
    /**
     * 0 normal, 1 wise
     */
    @SerializeField(format="", index=21, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelPriceType = 0;

    @Override
    public HotelModel clone() {
        // Null is returned if super.clone throws, because the catch only logs.
        HotelModel cloneObject = null;
        try {
            cloneObject = (HotelModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
