package ctrip.business.airportInfo.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The taxi to an airport from a place: the way, the time it takes and the fare.
 */
public class FlightTaxiInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String destination = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String costTime = "";
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String price = "";

    @Override
    public FlightTaxiInformationModel clone() {
        return (FlightTaxiInformationModel) super.clone();
    }
}
