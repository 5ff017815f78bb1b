package ctrip.business.payment;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 31000301: the details of the cash pay type (queryType: which details) for an order of this amount in cents.
 */
public class SubPayInfoSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int20)
    public long orderId = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int businessType = 0;

    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int queryType = 0;

    @SerializeField(index = 3, require = true, type = SerializeType.Int20)
    public long orderAmount = 0;

    public SubPayInfoSearchRequest() {
        realServiceCode = "31000301";
    }

    @Override
    public SubPayInfoSearchRequest clone() {
        return (SubPayInfoSearchRequest) super.clone();
    }
}
