/*
 * Holds the reply to the payment way change: an int result and then a message, both declared
 * required, in that order.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 13001701 (change payment way).
 */
public class FlightChangePaymentWayResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    /**
     * Each instance gets the same service code as the class comment names, so callers do not set
     * it themselves.
     */
    public FlightChangePaymentWayResponse() {
        realServiceCode = "13001701";
    }

    @Override
    public FlightChangePaymentWayResponse clone() {
        return (FlightChangePaymentWayResponse) super.clone();
    }
}
