/*
 * Carries the reply of service 11000801 as a result code and a message. The constructor sets
 * realServiceCode to "11000801", the same value as its request, and clone only casts the base
 * clone.
 */
package ctrip.business.intFlight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 11000801: result 0 when the order was cancelled, else why it was not.
 */
public class FlightIntlOrderCancelResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    public FlightIntlOrderCancelResponse() {
        realServiceCode = "11000801";
    }

    @Override
    public FlightIntlOrderCancelResponse clone() {
        return (FlightIntlOrderCancelResponse) super.clone();
    }
}
