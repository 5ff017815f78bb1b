/*
 * Returns the result code and message of service 31000201, the payStatus of the order and the bill
 * number as a long. The constructor binds the service code.
 */
package ctrip.business.payment;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 31000201: whether the payment went through (payStatus 1 paid, 0 unpaid), the provider's message and the bill number.
 */
public class PaymentVerifyResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    /**
     * A fresh response reads as unpaid, since payStatus starts at 0.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int payStatus = 0;

    /**
     * A long sent as Int20, like orderId in the request; defaults to 0.
     */
    @SerializeField(index = 3, require = true, type = SerializeType.Int20)
    public long billNo = 0;

    public PaymentVerifyResponse() {
        realServiceCode = "31000201";
    }

    @Override
    public PaymentVerifyResponse clone() {
        return (PaymentVerifyResponse) super.clone();
    }
}
