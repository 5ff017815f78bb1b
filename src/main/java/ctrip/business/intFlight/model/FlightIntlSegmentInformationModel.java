/*
 * Describes one flight of an international itinerary; FlightIntlItineraryInformationModel keeps
 * these in its segmentList. Every field is a String or an int, so clone adds nothing to
 * super.clone().
 */
package ctrip.business.intFlight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One flight of an international itinerary: times are yyyyMMddHHmmss (local), flyMinutes its flying time, the craft's type and the stop city and its minutes when it stops on the way, and the names of its airports and airline.
 */
public class FlightIntlSegmentInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String airlineCode = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String carrierFlightNo = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String craftType = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String departCityCode = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String departAirportCode = "";

    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String departTerminal = "";

    @SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
    public String arriveCityCode = "";

    @SerializeField(index = 8, require = true, type = SerializeType.Dynamic)
    public String arriveAirportCode = "";

    @SerializeField(index = 9, require = true, type = SerializeType.Dynamic)
    public String arriveTerminal = "";

    /**
     * Both times are local to their own airport, so arriveTime minus departTime can differ from
     * flyMinutes when the flight crosses time zones; use flyMinutes for the flying time.
     */
    @SerializeField(index = 10, require = true, type = SerializeType.Dynamic)
    public String departTime = "";

    @SerializeField(index = 11, require = true, type = SerializeType.Dynamic)
    public String arriveTime = "";

    @SerializeField(index = 12, require = true, type = SerializeType.Dynamic)
    public String stopCityName = "";

    /**
     * Pairs with stopCityName; a bean left unfilled keeps "" and 0.
     */
    @SerializeField(index = 13, require = true, type = SerializeType.Int4)
    public int stopMinutes = 0;

    @SerializeField(index = 14, require = true, type = SerializeType.Dynamic)
    public String departAirportName = "";

    @SerializeField(index = 15, require = true, type = SerializeType.Dynamic)
    public String arriveAirportName = "";

    @SerializeField(index = 16, require = true, type = SerializeType.Dynamic)
    public String airlineName = "";

    /**
     * Comes from the server rather than from the two times, for the time-zone reason given at
     * departTime.
     */
    @SerializeField(index = 17, require = true, type = SerializeType.Int4)
    public int flyMinutes = 0;

    @Override
    public FlightIntlSegmentInformationModel clone() {
        return (FlightIntlSegmentInformationModel) super.clone();
    }
}
