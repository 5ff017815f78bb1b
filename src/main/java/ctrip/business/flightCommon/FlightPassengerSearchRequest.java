/*
 * Carries no fields of its own for the passenger search; the constructor only sets the service
 * code, and clone casts super.clone to this class.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13001301 (passenger search).
 */
public class FlightPassengerSearchRequest extends CtripBusinessBean implements Cloneable {
    public FlightPassengerSearchRequest() {
        realServiceCode = "13001301";
    }

    @Override
    public FlightPassengerSearchRequest clone() {
        return (FlightPassengerSearchRequest) super.clone();
    }
}
