/*
 * Reply to a history delete: an int result and a message at indexes 0 and 1. It carries the same
 * service code as HotelHistoryDeleteRequest, and clone returns the superclass copy.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelHistoryDeleteResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";

    {
        this.realServiceCode = "15006101";
    }

    @Override
    public HotelHistoryDeleteResponse clone() {
        HotelHistoryDeleteResponse cloneObject = null;
        try {
            cloneObject = (HotelHistoryDeleteResponse) super.clone();
        } catch (Exception ex) {
            // If the superclass clone throws, the logger gets the exception and null comes back
            // instead of a copy.
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
