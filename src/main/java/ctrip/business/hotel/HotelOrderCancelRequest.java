/*
 * Request to cancel an order, sending an int serviceVersion at index 0 and a long orderId as Int20
 * at index 1. HotelOrderCancelResponse sets the same service code.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class HotelOrderCancelRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int serviceVersion = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int20)
    public long orderId = 0;

    {
        this.realServiceCode = "15101501";
    }

    @Override
    public HotelOrderCancelRequest clone() {
        // Called without a try block, so any runtime exception from the superclass clone
        // propagates to the caller.
        return (HotelOrderCancelRequest) super.clone();
    }
}
