/*
 * Request bean with a city ID and a district ID, both Int4, sent under the service code that the
 * instance initializer sets and that HotelClassificationSearchResponse shares.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelClassificationSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int cityID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int districtID = 0;

    {
        this.realServiceCode = "15003301";
    }

    /**
     * Logs the exception and returns null if super.clone() throws. The two int fields are not
     * reassigned afterward.
     */
    @Override
    public HotelClassificationSearchRequest clone() {
        HotelClassificationSearchRequest cloneObject = null;
        try {
            cloneObject = (HotelClassificationSearchRequest) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
