/*
 * Request bean that asks for one order's details by orderId, with flag and orderStatus as two
 * extra int selectors. The initializer sets the service code that HotelOrderDetailSearchResponse
 * also sets. The SerializeField indexes run 0 to 2 in declaration order.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class HotelOrderDetailSearchRequest extends CtripBusinessBean implements Cloneable {
    /**
     * orderId is a long marked Int20, while the two int fields are marked Int4.
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int20)
    public long orderId = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int flag = 0;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int orderStatus = 0;

    {
        this.realServiceCode = "15101401";
    }

    @Override
    public HotelOrderDetailSearchRequest clone() {
        return (HotelOrderDetailSearchRequest) super.clone();
    }
}
