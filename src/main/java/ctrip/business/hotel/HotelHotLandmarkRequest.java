/*
 * Request for landmarks, sending an int cityID and a string eventID at indexes 0 and 1. They
 * default to 0 and an empty string. HotelHotLandmarkResponse sets the same service code, and clone
 * returns the superclass copy or null after a logged exception.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelHotLandmarkRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int cityID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String eventID = "";

    {
        this.realServiceCode = "15003101";
    }

    @Override
    public HotelHotLandmarkRequest clone() {
        HotelHotLandmarkRequest cloneObject = null;
        try {
            cloneObject = (HotelHotLandmarkRequest) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
