package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13002401 (coupon check).
 */
public class FlightCouponCheckRequest extends CtripBusinessBean implements Cloneable {
    public FlightCouponCheckRequest() {
        realServiceCode = "13002401";
    }

    @Override
    public FlightCouponCheckRequest clone() {
        return (FlightCouponCheckRequest) super.clone();
    }
}
