package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10002501: cancels one of the user's inland flight orders, by its id (the
 * reason the user picked as cancelType).
 */
public class FlightOrderCancelRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int20)
    public long orderID = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int cancelType = 0;

    public FlightOrderCancelRequest() {
        realServiceCode = "10002501";
    }

    @Override
    public FlightOrderCancelRequest clone() {
        return (FlightOrderCancelRequest) super.clone();
    }
}
