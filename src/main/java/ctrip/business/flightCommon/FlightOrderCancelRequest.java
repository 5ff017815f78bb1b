package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13003401 (order cancel).
 */
public class FlightOrderCancelRequest extends CtripBusinessBean implements Cloneable {
    public FlightOrderCancelRequest() {
        realServiceCode = "13003401";
    }

    @Override
    public FlightOrderCancelRequest clone() {
        return (FlightOrderCancelRequest) super.clone();
    }
}
