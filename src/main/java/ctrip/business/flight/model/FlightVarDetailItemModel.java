/*
 * Gathers a followed flight's status detail from four nested models, a weather list and the
 * followed day string, each starting as a new empty object. FocusFlightModel extends this class
 * and builds its equals and hashCode key from flightVarModel.flightNo, departAirportCode,
 * arriveAirportCode and attendDate. Changing any of those on an instance held in a hash set or map
 * therefore changes its hash.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.airportInfo.model.FlightAirportWeatherInformationModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import java.util.ArrayList;

/**
 * A flight's status detail on the show board: the flight, its counters, gate and belt, the flight the aircraft flies before it, the weather at both airports, the prompts and the day followed (yyyyMMdd).
 */
public class FlightVarDetailItemModel extends CtripBusinessBean implements Cloneable {
    /**
     * If flightVarModel is set to null, FocusFlightModel's key falls back to attendDate alone. Two
     * such instances on the same day then count as equal.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.NullableClass, serverType = "FlightFullVarItemModel")
    public FlightFullVarItemModel flightVarModel = new FlightFullVarItemModel();
    @SerializeField(index = 1, require = true, type = SerializeType.NullableClass, serverType = "FlightFullVarExItemModel")
    public FlightFullVarExItemModel flightVarExModel = new FlightFullVarExItemModel();
    @SerializeField(index = 2, require = true, type = SerializeType.NullableClass, serverType = "CustomerPreFlightItemModel")
    public CustomerPreFlightItemModel preFlightModel = new CustomerPreFlightItemModel();
    @SerializeField(index = 3, require = true, type = SerializeType.List, serverType = "FlightAirportWeatherInformationModel")
    public ArrayList<FlightAirportWeatherInformationModel> airportWeatherList = new ArrayList<FlightAirportWeatherInformationModel>();
    @SerializeField(index = 4, require = true, type = SerializeType.NullableClass, serverType = "FlightDetailPromptModel")
    public FlightDetailPromptModel flightDetailPromptModel = new FlightDetailPromptModel();
    /**
     * Part of the FocusFlightModel key: it is appended after the flight number and the two airport
     * codes.
     */
    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String attendDate = "";

    /**
     * Does no copying of its own, so the nested models and airportWeatherList stay as
     * super.clone() returns them. This differs from FlightListGroupItemInformationModel.clone(),
     * which clones its nested parts; FocusFlightModel.clone() inherits this behaviour through its
     * super call.
     */
    @Override
    public FlightVarDetailItemModel clone() {
        return (FlightVarDetailItemModel) super.clone();
    }
}
