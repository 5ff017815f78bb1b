/*
 * Names one history entry to delete. historyType chooses the kind, and per its comment only the
 * matching id is read: hotelID for type 1, queryID for type 2. All three ints serialize at indexes
 * 0 to 2 and start at 0. HotelHistoryDeleteResponse sets the same service code.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelHistoryDeleteRequest extends CtripBusinessBean implements Cloneable {
    /**
     * 1 a hotel browsed (hotelID), 2 a search made (queryID)
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int historyType = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelID = 0;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int queryID = 0;

    {
        this.realServiceCode = "15006101";
    }

    @Override
    public HotelHistoryDeleteRequest clone() {
        HotelHistoryDeleteRequest cloneObject = null;
        try {
            cloneObject = (HotelHistoryDeleteRequest) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
