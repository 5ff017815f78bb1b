/*
 * Holds the search post process reply, a required int result and message. The constructor sets the
 * service code shared with the request, and clone returns super.clone cast to this class.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 13002101 (search post process).
 */
public class FlightPostProcessResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    public FlightPostProcessResponse() {
        realServiceCode = "13002101";
    }

    @Override
    public FlightPostProcessResponse clone() {
        return (FlightPostProcessResponse) super.clone();
    }
}
