/*
 * Names one comment of one hotel by hotelID and commentID, both serialized as Int4. The reply
 * comes in HotelCommentUsefulSubmitResponse, which sets the same service code.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelCommentUsefulSubmitRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int commentID = 0;

    {
        this.realServiceCode = "15005301";
    }

    @Override
    public HotelCommentUsefulSubmitRequest clone() {
        HotelCommentUsefulSubmitRequest cloneObject = null;
        try {
            // Both fields are ints, so super.clone() alone gives a full copy. If it throws, the
            // error is logged and null is returned.
            cloneObject = (HotelCommentUsefulSubmitRequest) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
