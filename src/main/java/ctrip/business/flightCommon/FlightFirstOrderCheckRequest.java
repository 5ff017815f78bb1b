package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 13002001 (first order check): whether the client has booked a flight yet.
 */
public class FlightFirstOrderCheckRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String clientID = "";

    public FlightFirstOrderCheckRequest() {
        realServiceCode = "13002001";
    }

    @Override
    public FlightFirstOrderCheckRequest clone() {
        return (FlightFirstOrderCheckRequest) super.clone();
    }
}
