/*
 * Holds the outcome of creating an overseas hotel order: a result code and message, the new order
 * id as a long and an orderOperateType int. It uses the same service code as
 * HotelOrderCreateRequest, set by an instance initializer. Its clone has no try block, unlike the
 * search responses beside it.
 */
package ctrip.business.overseas;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class HotelOrderCreateResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int resultCode = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int20)
    public long orderID = 0;
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int orderOperateType = 0;

    {
        this.realServiceCode = "17000301";
    }

    @Override
    public HotelOrderCreateResponse clone() {
        return (HotelOrderCreateResponse) super.clone();
    }
}
