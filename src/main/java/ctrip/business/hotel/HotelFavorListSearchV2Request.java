/*
 * Serializes the city filter and page position at indexes 0 to 2. clone() relies on super.clone()
 * alone, since every field is an int.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * The member's favourite hotels (HotelFavorListSearchV2 15004701), of one city (0: all), a page.
 */
public class HotelFavorListSearchV2Request extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int cityID = 0;
    /**
     * By default the request asks for page 1 with 25 hotels per page.
     * HotelFavorListSearchV2Response returns the hotels in hotelList, alongside hotelTotalCount.
     */
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int pageIndex = 1;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int pageSize = 25;

    {
        this.realServiceCode = "15004701";
    }

    @Override
    public HotelFavorListSearchV2Request clone() {
        HotelFavorListSearchV2Request cloneObject = null;
        try {
            // On an exception the error is logged and null is returned.
            cloneObject = (HotelFavorListSearchV2Request) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
