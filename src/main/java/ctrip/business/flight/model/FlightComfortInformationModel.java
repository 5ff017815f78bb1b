package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One comfort item of a flight (type 1 the aircraft, others meals, seats, entertainment...): title, text and its order weight.
 */
public class FlightComfortInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int comfortType = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String comfortTitle = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String comfortContent = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public int weight = 0;

    @Override
    public FlightComfortInformationModel clone() {
        return (FlightComfortInformationModel) super.clone();
    }
}
