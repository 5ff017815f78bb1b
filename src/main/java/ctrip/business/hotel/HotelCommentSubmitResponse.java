/*
 * Holds the reply to a comment submission: a boolean outcome with a message, the new comment's ID,
 * and the hotel's ID, city ID and data type. It shares its service code with
 * HotelCommentSubmitRequest. clone() needs only super.clone(), since every field is a primitive or
 * a String.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelCommentSubmitResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Unlike the other responses in this package, the outcome is a Boolean rather than an Int4
     * code.
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Boolean)
    public boolean result = false;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int commentId = 0;
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelId = 0;
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int cityID = 0;
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelDataType = 0;

    {
        this.realServiceCode = "15101701";
    }

    @Override
    public HotelCommentSubmitResponse clone() {
        HotelCommentSubmitResponse cloneObject = null;
        try {
            cloneObject = (HotelCommentSubmitResponse) super.clone();
        } catch (Exception ex) {
            // On an exception the error is logged and null is returned.
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
