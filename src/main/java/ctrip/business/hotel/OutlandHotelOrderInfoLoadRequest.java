/*
 * Request bean that sends one order id, a long marked Int20, under the service code that
 * OutlandHotelOrderInfoLoadResponse also sets.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class OutlandHotelOrderInfoLoadRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int20)
    public long orderId = 0;

    {
        this.realServiceCode = "15101801";
    }

    @Override
    public OutlandHotelOrderInfoLoadRequest clone() {
        return (OutlandHotelOrderInfoLoadRequest) super.clone();
    }
}
