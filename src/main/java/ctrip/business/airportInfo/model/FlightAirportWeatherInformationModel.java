package ctrip.business.airportInfo.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The weather at an airport now (its code, the weather word and the temperature), as the airport guide's card and the show board's detail show it.
 */
public class FlightAirportWeatherInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String weather = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String temperature = "";
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String airportCode = "";

    @Override
    public FlightAirportWeatherInformationModel clone() {
        return (FlightAirportWeatherInformationModel) super.clone();
    }
}
