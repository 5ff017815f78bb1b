/*
 * Response bean for the same service code as GetHotelConfirmInfoRequest. It holds a result code, a
 * result message and a separate message string at positions 0 to 2.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class GetHotelConfirmInfoResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String message = "";

    {
        this.realServiceCode = "15901801";
    }

    /**
     * Unlike the beans that log and return null, this method lets a failure from super.clone()
     * propagate to the caller.
     */
    @Override
    public GetHotelConfirmInfoResponse clone() {
        return (GetHotelConfirmInfoResponse) super.clone();
    }
}
