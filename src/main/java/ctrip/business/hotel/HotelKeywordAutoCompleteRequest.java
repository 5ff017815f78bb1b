/*
 * Request for keyword suggestions in a city, sending cityID, keyword and controlBitMap at indexes
 * 0 to 2. They default to 0, an empty string and 0. HotelKeywordAutoCompleteResponse sets the same
 * service code. clone returns the superclass copy, or null after a logged exception.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelKeywordAutoCompleteRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int cityID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String keyword = "";
    /**
     * Sent as a plain Int4. Any bit meaning is set by the caller and the server, not checked here.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int controlBitMap = 0;

    {
        this.realServiceCode = "15102001";
    }

    @Override
    public HotelKeywordAutoCompleteRequest clone() {
        HotelKeywordAutoCompleteRequest cloneObject = null;
        try {
            cloneObject = (HotelKeywordAutoCompleteRequest) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
