/*
 * Reply to an order cancel: a boolean result and a message at indexes 0 and 1, with the service
 * code of HotelOrderCancelRequest. clone returns the superclass copy.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelOrderCancelResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Boolean)
    public boolean result = false;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";

    {
        this.realServiceCode = "15101501";
    }

    @Override
    public HotelOrderCancelResponse clone() {
        HotelOrderCancelResponse cloneObject = null;
        try {
            cloneObject = (HotelOrderCancelResponse) super.clone();
        } catch (Exception ex) {
            // If super.clone throws, the logger receives it and the method returns null, so a
            // caller must handle null.
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
