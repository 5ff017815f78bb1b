/*
 * Request bean with a single Int4 orderType field, sent under the service code that the instance
 * initializer sets and that GetMyWaitCommentHotelOrderCountResponse shares.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class GetMyWaitCommentHotelOrderCountRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int orderType = 0;

    {
        this.realServiceCode = "15901701";
    }

    /**
     * Logs the exception and returns null if super.clone() throws. The single int field needs no
     * further copying.
     */
    @Override
    public GetMyWaitCommentHotelOrderCountRequest clone() {
        GetMyWaitCommentHotelOrderCountRequest cloneObject = null;
        try {
            cloneObject = (GetMyWaitCommentHotelOrderCountRequest) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
