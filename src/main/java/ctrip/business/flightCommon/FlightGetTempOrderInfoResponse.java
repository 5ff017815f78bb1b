package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 13001601 (temporary order info).
 */
public class FlightGetTempOrderInfoResponse extends CtripBusinessBean implements Cloneable {
    public FlightGetTempOrderInfoResponse() {
        realServiceCode = "13001601";
    }

    @Override
    public FlightGetTempOrderInfoResponse clone() {
        return (FlightGetTempOrderInfoResponse) super.clone();
    }
}
