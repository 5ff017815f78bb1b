/*
 * Request naming an order by a long orderID, serialized as Int20 at index 0, and an int actionType
 * at index 1, both starting at 0. HotelOrderActionResponse sets the same service code.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class HotelOrderActionRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int20)
    public long orderID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int actionType = 0;

    {
        this.realServiceCode = "15004001";
    }

    @Override
    public HotelOrderActionRequest clone() {
        // There is no try block, so the superclass clone declares no checked exception, and
        // anything it throws reaches the caller instead of being logged.
        return (HotelOrderActionRequest) super.clone();
    }
}
