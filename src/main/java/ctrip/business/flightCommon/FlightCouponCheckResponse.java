/*
 * Holds the coupon check reply, an int result followed by a message, both required; the
 * constructor sets the matching service code and clone casts super.clone to this class.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 13002401 (coupon check).
 */
public class FlightCouponCheckResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    /**
     * Defaults to an empty string rather than null.
     */
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    public FlightCouponCheckResponse() {
        realServiceCode = "13002401";
    }

    @Override
    public FlightCouponCheckResponse clone() {
        return (FlightCouponCheckResponse) super.clone();
    }
}
