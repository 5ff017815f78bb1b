/*
 * Request bean with a hotel ID coded as Int4 and a keyword coded as a Dynamic string at positions
 * 0 and 1, sent under the service code that the instance initializer sets.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelCommentKeywordSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String keyword = "";

    {
        this.realServiceCode = "15005501";
    }

    /**
     * Returns null after logging if super.clone() throws. The fields are an int and an immutable
     * String, so nothing more is copied.
     */
    @Override
    public HotelCommentKeywordSearchRequest clone() {
        HotelCommentKeywordSearchRequest cloneObject = null;
        try {
            cloneObject = (HotelCommentKeywordSearchRequest) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
