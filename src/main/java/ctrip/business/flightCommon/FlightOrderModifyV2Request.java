package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13001502 (order modify (rebook) submit).
 */
public class FlightOrderModifyV2Request extends CtripBusinessBean implements Cloneable {
    public FlightOrderModifyV2Request() {
        realServiceCode = "13001502";
    }

    @Override
    public FlightOrderModifyV2Request clone() {
        return (FlightOrderModifyV2Request) super.clone();
    }
}
