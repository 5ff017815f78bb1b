package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 10002701: what the refund gives back, when it was taken in
 * (yyyyMMddHHmmss) and the message telling it.
 */
public class FlightOrderRefundResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public PriceType refundAmount = new PriceType();

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String submitTime = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    public FlightOrderRefundResponse() {
        realServiceCode = "10002701";
    }

    @Override
    public FlightOrderRefundResponse clone() {
        return (FlightOrderRefundResponse) super.clone();
    }
}
