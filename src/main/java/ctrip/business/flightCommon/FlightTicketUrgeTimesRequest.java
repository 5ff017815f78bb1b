package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13001901 (ticket urging).
 */
public class FlightTicketUrgeTimesRequest extends CtripBusinessBean implements Cloneable {
    public FlightTicketUrgeTimesRequest() {
        realServiceCode = "13001901";
    }

    @Override
    public FlightTicketUrgeTimesRequest clone() {
        return (FlightTicketUrgeTimesRequest) super.clone();
    }
}
