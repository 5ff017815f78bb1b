/*
 * Asks whether a comment may be written, sending an int hotelID at index 0 and a long orderID as
 * Int20 at index 1. HotelOrderCommentRuleSearchResponse sets the same service code. clone returns
 * the superclass copy, or null after a logged exception.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelOrderCommentRuleSearchRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Defaults to 0 like orderID, so both ids must be set before sending.
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelID = 0;
    /**
     * 0: any stay of the member at the hotel
     */
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int20)
    public long orderID = 0;

    {
        this.realServiceCode = "15004101";
    }

    @Override
    public HotelOrderCommentRuleSearchRequest clone() {
        HotelOrderCommentRuleSearchRequest cloneObject = null;
        try {
            cloneObject = (HotelOrderCommentRuleSearchRequest) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
