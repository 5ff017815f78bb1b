/*
 * Asks which gift cards and cash balance an order can use, sending the order id, business type,
 * use type and order amount as four required fields under service code 31000401.
 */
package ctrip.business.payment;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 31000401: the member's gift cards and cash balance an order of this amount may use.
 */
public class TicketInfoSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int20)
    public long orderId = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int businessType = 0;

    /**
     * useType holds the slot that queryType holds in SubPayInfoSearchRequest; the other three
     * fields match that request's types and indexes.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int useType = 0;

    @SerializeField(index = 3, require = true, type = SerializeType.Int20)
    public long orderAmount = 0;

    public TicketInfoSearchRequest() {
        realServiceCode = "31000401";
    }

    @Override
    public TicketInfoSearchRequest clone() {
        return (TicketInfoSearchRequest) super.clone();
    }
}
