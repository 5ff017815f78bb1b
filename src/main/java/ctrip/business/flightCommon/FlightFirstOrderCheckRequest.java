package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13002001 (first order check).
 */
public class FlightFirstOrderCheckRequest extends CtripBusinessBean implements Cloneable {
    public FlightFirstOrderCheckRequest() {
        realServiceCode = "13002001";
    }

    @Override
    public FlightFirstOrderCheckRequest clone() {
        return (FlightFirstOrderCheckRequest) super.clone();
    }
}
