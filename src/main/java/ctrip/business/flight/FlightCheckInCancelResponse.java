/*
 * Reply to a check-in cancellation. It carries only a result code and its message, with no other
 * data about the cancelled check-in.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 10001201.
 */
public class FlightCheckInCancelResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Defaults to 0 until the reply fills it.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    public FlightCheckInCancelResponse() {
        // Uses the same code as FlightCheckInCancelRequest, so the request and its reply name one
        // service.
        realServiceCode = "10001201";
    }

    @Override
    public FlightCheckInCancelResponse clone() {
        return (FlightCheckInCancelResponse) super.clone();
    }
}
