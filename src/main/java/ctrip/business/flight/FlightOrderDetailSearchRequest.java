package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10002301: one of the user's inland flight orders, by its id.
 */
public class FlightOrderDetailSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int20)
    public long orderID = 0;

    public FlightOrderDetailSearchRequest() {
        realServiceCode = "10002301";
    }

    @Override
    public FlightOrderDetailSearchRequest clone() {
        return (FlightOrderDetailSearchRequest) super.clone();
    }
}
