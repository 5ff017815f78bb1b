/*
 * Sends a point as two required strings, latitude then longitude, for the near airport search; the
 * constructor sets the service code and clone casts super.clone to this class.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 13002601 (near airport search): the airports near a point (latitude, longitude).
 */
public class FlightNearAirportSearchRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Coordinates are held as text, so an unset one is an empty string rather than 0.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String latitude = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String longitude = "";

    public FlightNearAirportSearchRequest() {
        realServiceCode = "13002601";
    }

    @Override
    public FlightNearAirportSearchRequest clone() {
        return (FlightNearAirportSearchRequest) super.clone();
    }
}
