package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 13001301 (passenger search).
 */
public class FlightPassengerSearchResponse extends CtripBusinessBean implements Cloneable {
    public FlightPassengerSearchResponse() {
        realServiceCode = "13001301";
    }

    @Override
    public FlightPassengerSearchResponse clone() {
        return (FlightPassengerSearchResponse) super.clone();
    }
}
