package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13001201 (repeat order check).
 */
public class FlightRepeatOrderCheckRequest extends CtripBusinessBean implements Cloneable {
    public FlightRepeatOrderCheckRequest() {
        realServiceCode = "13001201";
    }

    @Override
    public FlightRepeatOrderCheckRequest clone() {
        return (FlightRepeatOrderCheckRequest) super.clone();
    }
}
