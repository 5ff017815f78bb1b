package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10001001: the ticketed flights of the signed-in user, or of the passenger with the name and ID given (a guest); those of one order when its id is given.
 */
public class FlightCheckInSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String passengerName = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int certType = 0;
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String certNumber = "";
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String mobileNumber = "";
    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String orderId = "";

    public FlightCheckInSearchRequest() {
        realServiceCode = "10001001";
    }

    @Override
    public FlightCheckInSearchRequest clone() {
        return (FlightCheckInSearchRequest) super.clone();
    }
}
