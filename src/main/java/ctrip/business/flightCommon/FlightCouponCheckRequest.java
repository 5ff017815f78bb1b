package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 13002401 (coupon check): whether the coupon of the code may be used on the
 * booking of the fare.
 */
public class FlightCouponCheckRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String couponCode = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String policyID = "";

    public FlightCouponCheckRequest() {
        realServiceCode = "13002401";
    }

    @Override
    public FlightCouponCheckRequest clone() {
        return (FlightCouponCheckRequest) super.clone();
    }
}
