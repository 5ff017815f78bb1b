package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10002701: refunds the tickets of the named passengers (',' between the
 * names) of one of the user's inland flight orders, with the user's remark.
 */
public class FlightOrderRefundRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int20)
    public long orderID = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String passengerNames = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String remark = "";

    public FlightOrderRefundRequest() {
        realServiceCode = "10002701";
    }

    @Override
    public FlightOrderRefundRequest clone() {
        return (FlightOrderRefundRequest) super.clone();
    }
}
