/*
 * Carries no fields of its own for the similar near airport search reply; the constructor sets its
 * service code and clone casts super.clone to this class.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 13002501 (similar near airport search).
 */
public class FlightSimilarNearAirportSearchResponse extends CtripBusinessBean implements Cloneable {
    public FlightSimilarNearAirportSearchResponse() {
        realServiceCode = "13002501";
    }

    @Override
    public FlightSimilarNearAirportSearchResponse clone() {
        return (FlightSimilarNearAirportSearchResponse) super.clone();
    }
}
