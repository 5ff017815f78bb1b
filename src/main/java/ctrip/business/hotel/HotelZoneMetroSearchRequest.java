/*
 * Request bean that sends a city id and a district id, both ints defaulting to 0. It shares its
 * service code with HotelZoneMetroSearchResponse.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelZoneMetroSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int cityId = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int districtID = 0;

    {
        this.realServiceCode = "15005201";
    }

    @Override
    public HotelZoneMetroSearchRequest clone() {
        // An exception from super.clone is logged and leads to a null return, so callers must
        // check the result.
        HotelZoneMetroSearchRequest cloneObject = null;
        try {
            cloneObject = (HotelZoneMetroSearchRequest) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
