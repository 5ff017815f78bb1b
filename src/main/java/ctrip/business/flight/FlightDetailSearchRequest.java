package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10000201: the fares of one inland flight (flight no, its airports and day yyyyMMdd) for a one-way (1) or round (2) trip.
 */
public class FlightDetailSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String departAirportCode = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String arriveAirportCode = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String departDate = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Int4)
    public int tripType = 0;

    public FlightDetailSearchRequest() {
        realServiceCode = "10000201";
    }

    @Override
    public FlightDetailSearchRequest clone() {
        return (FlightDetailSearchRequest) super.clone();
    }
}
