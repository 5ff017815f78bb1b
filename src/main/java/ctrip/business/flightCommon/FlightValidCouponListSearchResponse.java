/*
 * Response bean for service 13002301 that declares no serialized fields, so Serializer codes only
 * the annotated fields it inherits from CtripBusinessBean.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 13002301 (valid coupon list search).
 */
public class FlightValidCouponListSearchResponse extends CtripBusinessBean implements Cloneable {
    public FlightValidCouponListSearchResponse() {
        realServiceCode = "13002301";
    }

    @Override
    public FlightValidCouponListSearchResponse clone() {
        return (FlightValidCouponListSearchResponse) super.clone();
    }
}
