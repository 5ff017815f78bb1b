/*
 * Carries no fields for the repeat order check reply, only the service code set in the constructor
 * and a clone typed as this class.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 13001201 (repeat order check).
 */
public class FlightRepeatOrderCheckResponse extends CtripBusinessBean implements Cloneable {
    public FlightRepeatOrderCheckResponse() {
        realServiceCode = "13001201";
    }

    @Override
    public FlightRepeatOrderCheckResponse clone() {
        return (FlightRepeatOrderCheckResponse) super.clone();
    }
}
