package ctrip.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One card of the user's trip list (an order turned into a trip card).
 */
public class TravelOrderInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int10)
    public int smartTripID = 0;

    @Override
    public TravelOrderInformationModel clone() {
        return (TravelOrderInformationModel) super.clone();
    }
}
