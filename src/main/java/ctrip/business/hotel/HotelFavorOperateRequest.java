/*
 * Names a hotel and its city, together with an operation code, serialized as three Int4 fields at
 * indexes 0 to 2. clone() relies on super.clone() alone, since every field is an int.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelFavorOperateRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelID = 0;
    /**
     * operateType defaults to 0, which is neither of its two listed codes, so it has to be set for
     * an add or a delete.
     */
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int cityID = 0;
    /**
     * 1 add, 2 delete
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int operateType = 0;

    {
        this.realServiceCode = "15002802";
    }

    @Override
    public HotelFavorOperateRequest clone() {
        HotelFavorOperateRequest cloneObject = null;
        try {
            // On an exception the error is logged and null is returned.
            cloneObject = (HotelFavorOperateRequest) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
