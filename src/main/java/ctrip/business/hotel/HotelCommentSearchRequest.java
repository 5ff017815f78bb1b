/*
 * Carries the query for one page of a hotel's comments: the hotel ID, a keyword, the page position
 * and size, and integer codes for filter, order, travel type, impression and room. The nine fields
 * carry consecutive serialization indexes from 0 to 8. The initializer sets the same service code
 * as HotelCommentSearchResponse, which pairs the two.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelCommentSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelID = 0;
    /**
     * only comments holding it; empty: all
     */
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String keyword = "";
    /**
     * By default the request asks for page 1 with 20 comments per page. The response's filterTotal
     * gives the count to page through.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int pageIndex = 1;
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int pageSize = 20;
    /** which comments: 0 all, 1 recommended, 2 not recommended, 3 with pictures */
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int filterType = 0;
    /** 0 the most useful first, 1 the newest first */
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int orderType = 0;
    /** the travel type, guest impression and room picked (0: any) */
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int travelType = 0;
    /**
     * As with travelType, 0 in impression or roomID leaves that choice open.
     * HotelCommentSearchResponse carries the offered choices in guestImpressionList and
     * roomInfoList.
     */
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int impression = 0;
    @SerializeField(format="", index=8, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int roomID = 0;

    {
        this.realServiceCode = "15101601";
    }

    @Override
    public HotelCommentSearchRequest clone() {
        HotelCommentSearchRequest cloneObject = null;
        try {
            // Every field is a primitive or an immutable String, so the object super.clone()
            // returns needs no further copying. On an exception the error is logged and null is
            // returned.
            cloneObject = (HotelCommentSearchRequest) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
