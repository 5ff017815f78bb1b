/*
 * Request bean that sends a hotel id, a city id and a latitude and longitude kept as strings. It
 * uses the service code that NearbyFacilitySearchV2Response also sets.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class NearbyFacilitySearchV2Request extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int cityID = 0;
    /**
     * latitude and longitude are text, not numbers; nothing here parses them or checks their
     * range.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String latitude = "";
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String longitude = "";

    {
        this.realServiceCode = "15003501";
    }

    @Override
    public NearbyFacilitySearchV2Request clone() {
        // If super.clone throws, the exception is logged and null is returned, so callers must
        // null-check.
        NearbyFacilitySearchV2Request cloneObject = null;
        try {
            cloneObject = (NearbyFacilitySearchV2Request) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
