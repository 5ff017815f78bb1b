package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 13002701 (modify (rebook) detail info search).
 */
public class FlightModifyDetailInfoSearchResponse extends CtripBusinessBean implements Cloneable {
    public FlightModifyDetailInfoSearchResponse() {
        realServiceCode = "13002701";
    }

    @Override
    public FlightModifyDetailInfoSearchResponse clone() {
        return (FlightModifyDetailInfoSearchResponse) super.clone();
    }
}
