/*
 * Response bean for service 95007301 with two Int4 counts: new messages at index 0 and coupons at
 * index 1. Clone narrows the type of the inherited copy.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 95007301.
 */
public class GetMyCtripNonOrderStatisticsResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Count of new messages. It stays 0 until a value is set.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int newMessageCount = 0;
    /** the user's coupons still to use */
    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int promocodeCount = 0;


    /**
     * Tags the bean with the same service code as its request, 95007301.
     */
    public GetMyCtripNonOrderStatisticsResponse() {
        realServiceCode = "95007301";
    }

    @Override
    public GetMyCtripNonOrderStatisticsResponse clone() {
        return (GetMyCtripNonOrderStatisticsResponse) super.clone();
    }
}
