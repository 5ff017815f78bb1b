package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13002801 (modify (rebook) user agree submit).
 */
public class FlightModifyUserAgreeSubmitRequest extends CtripBusinessBean implements Cloneable {
    public FlightModifyUserAgreeSubmitRequest() {
        realServiceCode = "13002801";
    }

    @Override
    public FlightModifyUserAgreeSubmitRequest clone() {
        return (FlightModifyUserAgreeSubmitRequest) super.clone();
    }
}
