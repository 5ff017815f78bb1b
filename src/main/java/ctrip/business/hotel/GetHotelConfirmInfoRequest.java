/*
 * Request bean that sends one order ID, coded as Int20 into a long, under the service code set in
 * the instance initializer.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class GetHotelConfirmInfoRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int20)
    public long orderID = 0;

    {
        this.realServiceCode = "15901801";
    }

    /**
     * There is no try block, so anything super.clone() throws reaches the caller.
     */
    @Override
    public GetHotelConfirmInfoRequest clone() {
        return (GetHotelConfirmInfoRequest) super.clone();
    }
}
