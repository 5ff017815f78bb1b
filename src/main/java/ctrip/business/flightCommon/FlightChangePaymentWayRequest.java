package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13001701 (change payment way).
 */
public class FlightChangePaymentWayRequest extends CtripBusinessBean implements Cloneable {
    public FlightChangePaymentWayRequest() {
        realServiceCode = "13001701";
    }

    @Override
    public FlightChangePaymentWayRequest clone() {
        return (FlightChangePaymentWayRequest) super.clone();
    }
}
