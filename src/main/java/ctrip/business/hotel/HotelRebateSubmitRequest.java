/*
 * Request bean that sends a single order id, a long marked Int20, under the service code that
 * HotelRebateSubmitResponse also sets.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class HotelRebateSubmitRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int20)
    public long orderID = 0;

    {
        this.realServiceCode = "15004801";
    }

    @Override
    public HotelRebateSubmitRequest clone() {
        return (HotelRebateSubmitRequest) super.clone();
    }
}
