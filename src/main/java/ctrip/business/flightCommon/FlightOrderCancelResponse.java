/*
 * Holds the order cancel reply, a required int result followed by a required message. The
 * constructor sets the service code shared with the cancel request, and clone returns super.clone
 * cast to this class.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 10002501 (order cancel).
 */
public class FlightOrderCancelResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    public FlightOrderCancelResponse() {
        realServiceCode = "10002501";
    }

    @Override
    public FlightOrderCancelResponse clone() {
        return (FlightOrderCancelResponse) super.clone();
    }
}
