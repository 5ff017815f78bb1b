package ctrip.business.airportInfo.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The weather at an airport now, as the guide's card shows it.
 */
public class FlightAirportWeatherInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String weather = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String temperature = "";

    @Override
    public FlightAirportWeatherInformationModel clone() {
        return (FlightAirportWeatherInformationModel) super.clone();
    }
}
