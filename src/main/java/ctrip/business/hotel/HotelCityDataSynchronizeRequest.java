/*
 * Request bean with a data version and a dataFor selector, both Int4, sent under the service code
 * that the instance initializer sets and that HotelCityDataSynchronizeResponse shares.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelCityDataSynchronizeRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int dataVersion = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int dataFor = 0;

    {
        this.realServiceCode = "15902001";
    }

    /**
     * If super.clone() throws, the exception is logged and null is returned. The int fields need
     * no separate copying.
     */
    @Override
    public HotelCityDataSynchronizeRequest clone() {
        HotelCityDataSynchronizeRequest cloneObject = null;
        try {
            cloneObject = (HotelCityDataSynchronizeRequest) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
