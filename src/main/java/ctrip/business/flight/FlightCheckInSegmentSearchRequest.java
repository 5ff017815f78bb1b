package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10001601: look the passenger's ticket up at the airline by ID (certType as FlightInlandCheckInCredentialTypeEnum), for a flight of an order (operateType 1) or any flight (0).
 */
public class FlightCheckInSegmentSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String airlineCode = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int certType = 0;
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String certNumber = "";
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String passengerName = "";
    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String mobileNumber = "";
    @SerializeField(index = 5, require = true, type = SerializeType.Int4)
    public int operateType = 0;

    public FlightCheckInSegmentSearchRequest() {
        realServiceCode = "10001601";
    }

    @Override
    public FlightCheckInSegmentSearchRequest clone() {
        return (FlightCheckInSegmentSearchRequest) super.clone();
    }
}
