package ctrip.business.intFlight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 11000801: cancels an international order of the user, by its id (cancelFlag
 * 1 as first asked, 0 once the user confirmed).
 */
public class FlightIntlOrderCancelRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int20)
    public long orderID = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int cancelFlag = 0;

    public FlightIntlOrderCancelRequest() {
        realServiceCode = "11000801";
    }

    @Override
    public FlightIntlOrderCancelRequest clone() {
        return (FlightIntlOrderCancelRequest) super.clone();
    }
}
