/*
 * Carries the server's answer to repeat-order check 11000601. Its fields go over the wire in the
 * order their SerializeField index gives, and clone returns the copy from super.clone() because no
 * field holds a nested object.
 */
package ctrip.business.intFlight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 11000601: result 0 when no order repeats; else the order held (orderID) and its message.
 */
public class FlightIntlRepeatOrderCheckResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Int20)
    public long orderID = 0;

    public FlightIntlRepeatOrderCheckResponse() {
        // Set to the same code the request sets.
        realServiceCode = "11000601";
    }

    @Override
    public FlightIntlRepeatOrderCheckResponse clone() {
        return (FlightIntlRepeatOrderCheckResponse) super.clone();
    }
}
