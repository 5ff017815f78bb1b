package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13001401 (passenger add/edit/delete).
 */
public class FlightPassengerOperateRequest extends CtripBusinessBean implements Cloneable {
    public FlightPassengerOperateRequest() {
        realServiceCode = "13001401";
    }

    @Override
    public FlightPassengerOperateRequest clone() {
        return (FlightPassengerOperateRequest) super.clone();
    }
}
