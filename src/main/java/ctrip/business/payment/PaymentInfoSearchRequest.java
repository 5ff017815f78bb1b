package ctrip.business.payment;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 31000101: the ways an order may be paid, for its business (BasicBusinessTypeEnum), use (1 pay, 2 guarantee) and amount in cents.
 */
public class PaymentInfoSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int20)
    public long orderId = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int businessType = 0;

    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int useType = 0;

    @SerializeField(index = 3, require = true, type = SerializeType.Int20)
    public long orderAmount = 0;

    public PaymentInfoSearchRequest() {
        realServiceCode = "31000101";
    }

    @Override
    public PaymentInfoSearchRequest clone() {
        return (PaymentInfoSearchRequest) super.clone();
    }
}
