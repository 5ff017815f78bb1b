package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13003201 (verify number search).
 */
public class FlightVerityNumberSearchRequest extends CtripBusinessBean implements Cloneable {
    public FlightVerityNumberSearchRequest() {
        realServiceCode = "13003201";
    }

    @Override
    public FlightVerityNumberSearchRequest clone() {
        return (FlightVerityNumberSearchRequest) super.clone();
    }
}
