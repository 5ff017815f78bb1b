/*
 * Carries the answer to the risk phone lookup: a status code, its message and the masked phone
 * number, all three required and tagged with indexes 0 to 2.
 */
package ctrip.business.payment;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 31000501: the phone number, masked.
 */
public class RiskPhoneSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String phoneNo = "";

    public RiskPhoneSearchResponse() {
        // Same code as RiskPhoneSearchRequest, pairing this response with that request.
        realServiceCode = "31000501";
    }

    @Override
    public RiskPhoneSearchResponse clone() {
        return (RiskPhoneSearchResponse) super.clone();
    }
}
