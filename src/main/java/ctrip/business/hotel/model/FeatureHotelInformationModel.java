/*
 * Marks whether a hotel is a feature hotel and of which kind, tagged with indexes 0 and 1.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * Whether a hotel is a feature hotel, and of which kind (1 an inn).
 */
public class FeatureHotelInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Boolean)
    public boolean isFeatureHotel = false;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int featureHotelType = 0;

    @Override
    public FeatureHotelInformationModel clone() {
        FeatureHotelInformationModel cloneObject = null;
        try {
            // A null return means super.clone() threw and the exception was only logged.
            cloneObject = (FeatureHotelInformationModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
