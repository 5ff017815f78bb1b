package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 13003001 (flight ad info search).
 */
public class FlightADInfoSearchResponse extends CtripBusinessBean implements Cloneable {
    public FlightADInfoSearchResponse() {
        realServiceCode = "13003001";
    }

    @Override
    public FlightADInfoSearchResponse clone() {
        return (FlightADInfoSearchResponse) super.clone();
    }
}
