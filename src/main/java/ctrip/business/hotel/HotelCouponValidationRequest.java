/*
 * Carries a coupon code, an app ID and a list of promotion IDs to validate.
 * HotelCouponValidationResponse sets the same service code.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import java.util.ArrayList;

public class HotelCouponValidationRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String couponCode = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int appID = 0;
    /**
     * This list holds Integer values, named by serverType "Integer", rather than a model class.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="Integer", type=SerializeType.List)
    public ArrayList<Integer> promotionIDList = new ArrayList<Integer>();

    {
        this.realServiceCode = "15005101";
    }

    @Override
    public HotelCouponValidationRequest clone() {
        // No try block wraps super.clone() here, so any exception it throws reaches the caller
        // instead of being logged.
        return (HotelCouponValidationRequest) super.clone();
    }
}
