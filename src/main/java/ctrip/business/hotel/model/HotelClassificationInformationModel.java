/*
 * Holds one classification of hotels as an id, a name and a numeric type, each a required
 * serialized field. The id is text (Dynamic) while the type is an Int4. clone copies through the
 * base class and returns null, after logging, if that throws.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * A hotel type of a city.
 */
public class HotelClassificationInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String classificationID = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String classificationName = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int classificationType = 0;

    @Override
    public HotelClassificationInformationModel clone() {
        // Stays null if super.clone throws, so callers get null back.
        HotelClassificationInformationModel cloneObject = null;
        try {
            cloneObject = (HotelClassificationInformationModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
