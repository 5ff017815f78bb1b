/*
 * Metro counterpart of the data synchronize request, sending only dataVersion at index 0, which
 * starts at 0. HotelHotMetroDataSynchronizeResponse carries the same service code.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelHotMetroDataSynchronizeRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int dataVersion = 0;

    {
        this.realServiceCode = "15902201";
    }

    @Override
    public HotelHotMetroDataSynchronizeRequest clone() {
        HotelHotMetroDataSynchronizeRequest cloneObject = null;
        try {
            cloneObject = (HotelHotMetroDataSynchronizeRequest) super.clone();
        } catch (Exception ex) {
            // A throwing superclass clone is logged and turned into a null return.
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
