package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13003001 (flight ad info search).
 */
public class FlightADInfoSearchRequest extends CtripBusinessBean implements Cloneable {
    public FlightADInfoSearchRequest() {
        realServiceCode = "13003001";
    }

    @Override
    public FlightADInfoSearchRequest clone() {
        return (FlightADInfoSearchRequest) super.clone();
    }
}
