package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13002601 (near airport search).
 */
public class FlightNearAirportSearchRequest extends CtripBusinessBean implements Cloneable {
    public FlightNearAirportSearchRequest() {
        realServiceCode = "13002601";
    }

    @Override
    public FlightNearAirportSearchRequest clone() {
        return (FlightNearAirportSearchRequest) super.clone();
    }
}
