package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10002601: the user urges the tickets of one of the inland flight orders, by
 * its id.
 */
public class FlightTicketUrgeTimesRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int20)
    public long orderID = 0;

    public FlightTicketUrgeTimesRequest() {
        realServiceCode = "10002601";
    }

    @Override
    public FlightTicketUrgeTimesRequest clone() {
        return (FlightTicketUrgeTimesRequest) super.clone();
    }
}
