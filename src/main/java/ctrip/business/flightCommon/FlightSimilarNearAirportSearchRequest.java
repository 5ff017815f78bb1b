package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13002501 (similar near airport search).
 */
public class FlightSimilarNearAirportSearchRequest extends CtripBusinessBean implements Cloneable {
    public FlightSimilarNearAirportSearchRequest() {
        realServiceCode = "13002501";
    }

    @Override
    public FlightSimilarNearAirportSearchRequest clone() {
        return (FlightSimilarNearAirportSearchRequest) super.clone();
    }
}
