/*
 * Asks for one kind of history, chosen by its single int field. The reply arrives as
 * HotelHistorySearchResponse, which sets the same service code.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelHistorySearchRequest extends CtripBusinessBean implements Cloneable {
    /**
     * 1 the hotels whose detail the user opened, 2 the hotel searches the user made
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int historyType = 0;

    {
        // With historyType left at its default 0, neither documented kind is selected, so it must
        // be set to 1 or 2 before sending.
        this.realServiceCode = "15006001";
    }

    @Override
    public HotelHistorySearchRequest clone() {
        HotelHistorySearchRequest cloneObject = null;
        try {
            cloneObject = (HotelHistorySearchRequest) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
