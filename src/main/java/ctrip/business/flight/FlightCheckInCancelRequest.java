package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10001201: cancel the check-in of a passenger on a flight of an order, with the SMS code when the flight asks for one.
 */
public class FlightCheckInCancelRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int orderId = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String passengerName = "";
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String certNumber = "";
    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String authCode = "";

    public FlightCheckInCancelRequest() {
        realServiceCode = "10001201";
    }

    @Override
    public FlightCheckInCancelRequest clone() {
        return (FlightCheckInCancelRequest) super.clone();
    }
}
