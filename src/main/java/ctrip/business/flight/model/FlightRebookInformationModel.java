package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A change made to a flight of an order: the passenger, the new flight, its times (yyyyMMddHHmmss) and stop city.
 */
public class FlightRebookInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String passengerName = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String departDate = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String arrivalDate = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String stopCityName = "";

    @Override
    public FlightRebookInformationModel clone() {
        return (FlightRebookInformationModel) super.clone();
    }
}
