/*
 * Holds the reply to a favourite add or remove operation: a boolean outcome and a message, each
 * tagged for serialization at indexes 0 and 1. An instance initializer stamps the service code on
 * every object, and clone returns the superclass copy.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelFavorOperateResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Boolean)
    public boolean result = false;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";

    {
        this.realServiceCode = "15002802";
    }

    @Override
    public HotelFavorOperateResponse clone() {
        HotelFavorOperateResponse cloneObject = null;
        try {
            cloneObject = (HotelFavorOperateResponse) super.clone();
        } catch (Exception ex) {
            // Any exception from the superclass clone is logged and swallowed, so the method
            // returns null and a caller has to check for it.
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
