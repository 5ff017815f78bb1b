package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10002401: the express fee of an inland fare's tickets to an address (its
 * "province city canton").
 */
public class FlightDeliveryFeeSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String policyID = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String locationName = "";

    public FlightDeliveryFeeSearchRequest() {
        realServiceCode = "10002401";
    }

    @Override
    public FlightDeliveryFeeSearchRequest clone() {
        return (FlightDeliveryFeeSearchRequest) super.clone();
    }
}
