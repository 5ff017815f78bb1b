package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13002701 (modify (rebook) detail info search).
 */
public class FlightModifyDetailInfoSearchRequest extends CtripBusinessBean implements Cloneable {
    public FlightModifyDetailInfoSearchRequest() {
        realServiceCode = "13002701";
    }

    @Override
    public FlightModifyDetailInfoSearchRequest clone() {
        return (FlightModifyDetailInfoSearchRequest) super.clone();
    }
}
