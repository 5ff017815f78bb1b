package ctrip.business.airportInfo.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * An airport's notice that the guide shows at its top (a closure, a weather warning).
 */
public class AirportEmergencyInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String content = "";

    @Override
    public AirportEmergencyInformationModel clone() {
        return (AirportEmergencyInformationModel) super.clone();
    }
}
