/*
 * Reply to the landmark request: an int result, a message and a list of EventLandMarkModel entries
 * at indexes 0 to 2. The list starts empty. clone replaces the list field through ListCopier.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.EventLandMarkModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

public class HotelHotLandmarkResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="EventLandMarkModel", type=SerializeType.List)
    public ArrayList<EventLandMarkModel> landMarksList = new ArrayList<EventLandMarkModel>();

    {
        this.realServiceCode = "15003101";
    }

    @Override
    public HotelHotLandmarkResponse clone() {
        HotelHotLandmarkResponse cloneObject = null;
        try {
            cloneObject = (HotelHotLandmarkResponse) super.clone();
            // The list is the only field reassigned. The int and the immutable String are fine as
            // the superclass copy left them.
            cloneObject.landMarksList = ListCopier.copy(this.landMarksList);
        } catch (Exception ex) {
            // Null is returned only if super.clone threw. A failure in ListCopier still returns
            // the copy, with landMarksList unreplaced.
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
