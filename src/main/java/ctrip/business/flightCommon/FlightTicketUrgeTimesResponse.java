/*
 * Holds the ticket urging reply, a required int result and message. The constructor sets the
 * service code that the urging request also sets, and clone returns super.clone cast to this
 * class.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 10002601 (ticket urging).
 */
public class FlightTicketUrgeTimesResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    public FlightTicketUrgeTimesResponse() {
        realServiceCode = "10002601";
    }

    @Override
    public FlightTicketUrgeTimesResponse clone() {
        return (FlightTicketUrgeTimesResponse) super.clone();
    }
}
