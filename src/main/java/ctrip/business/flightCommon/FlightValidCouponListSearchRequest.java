package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13002301 (valid coupon list search).
 */
public class FlightValidCouponListSearchRequest extends CtripBusinessBean implements Cloneable {
    public FlightValidCouponListSearchRequest() {
        realServiceCode = "13002301";
    }

    @Override
    public FlightValidCouponListSearchRequest clone() {
        return (FlightValidCouponListSearchRequest) super.clone();
    }
}
