/*
 * Holds the reply of service 10001401: an Int4 result at index 0 and two text fields,
 * resultMessage and resultMsg, at indices 1 and 2.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 10001401: what the user is told (lines split by "|").
 */
public class FlightSeatBookSubmitResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * A field apart from resultMessage, with its own index, so code reading one of the two strings
     * does not see the other.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String resultMsg = "";

    public FlightSeatBookSubmitResponse() {
        realServiceCode = "10001401";
    }

    @Override
    public FlightSeatBookSubmitResponse clone() {
        return (FlightSeatBookSubmitResponse) super.clone();
    }
}
