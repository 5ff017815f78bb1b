package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13001601 (temporary order info).
 */
public class FlightGetTempOrderInfoRequest extends CtripBusinessBean implements Cloneable {
    public FlightGetTempOrderInfoRequest() {
        realServiceCode = "13001601";
    }

    @Override
    public FlightGetTempOrderInfoRequest clone() {
        return (FlightGetTempOrderInfoRequest) super.clone();
    }
}
