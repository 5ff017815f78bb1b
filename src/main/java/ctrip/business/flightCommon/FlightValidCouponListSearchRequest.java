package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 13002301 (valid coupon list): the user's coupons that the booking of the
 * fare may take.
 */
public class FlightValidCouponListSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String policyID = "";

    public FlightValidCouponListSearchRequest() {
        realServiceCode = "13002301";
    }

    @Override
    public FlightValidCouponListSearchRequest clone() {
        return (FlightValidCouponListSearchRequest) super.clone();
    }
}
