package ctrip.business.payment;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 31000501: the phone number a risk-controlled payment of the order is confirmed with (a code is sent to it).
 */
public class RiskPhoneSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int20)
    public long orderId = 0;

    public RiskPhoneSearchRequest() {
        realServiceCode = "31000501";
    }

    @Override
    public RiskPhoneSearchRequest clone() {
        return (RiskPhoneSearchRequest) super.clone();
    }
}
