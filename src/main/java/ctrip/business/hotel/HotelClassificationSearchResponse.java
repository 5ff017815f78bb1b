/*
 * Response bean for the same service code as HotelClassificationSearchRequest. A result code and a
 * message come first, then at position 2 a list whose serverType names
 * HotelClassificationInformationModel as the element model.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.HotelClassificationInformationModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

public class HotelClassificationSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="HotelClassificationInformationModel", type=SerializeType.List)
    public ArrayList<HotelClassificationInformationModel> hotelClassificationList = new ArrayList<HotelClassificationInformationModel>();

    {
        this.realServiceCode = "15003301";
    }

    /**
     * The list is reassigned from ListCopier.copy right after super.clone(), inside one try. A
     * failure in either step is logged, and the method returns cloneObject as it stands, which is
     * null when super.clone() is the step that failed.
     */
    @Override
    public HotelClassificationSearchResponse clone() {
        HotelClassificationSearchResponse cloneObject = null;
        try {
            cloneObject = (HotelClassificationSearchResponse) super.clone();
            cloneObject.hotelClassificationList = ListCopier.copy(this.hotelClassificationList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
