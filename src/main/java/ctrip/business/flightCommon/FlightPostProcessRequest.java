package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13002101 (search post process).
 */
public class FlightPostProcessRequest extends CtripBusinessBean implements Cloneable {
    public FlightPostProcessRequest() {
        realServiceCode = "13002101";
    }

    @Override
    public FlightPostProcessRequest clone() {
        return (FlightPostProcessRequest) super.clone();
    }
}
