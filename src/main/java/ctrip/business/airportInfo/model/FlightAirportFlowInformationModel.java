package ctrip.business.airportInfo.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * How the airport's flights run today: the share of flights leaving on time and a short note.
 */
public class FlightAirportFlowInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String onTimeRate = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String flowRemark = "";

    @Override
    public FlightAirportFlowInformationModel clone() {
        return (FlightAirportFlowInformationModel) super.clone();
    }
}
