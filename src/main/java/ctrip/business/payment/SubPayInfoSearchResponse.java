/*
 * Holds the answer to the cash pay type lookup: a status code, its message and the cash pay notice
 * text, all three required and tagged with indexes 0 to 2.
 */
package ctrip.business.payment;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 31000301: the notice shown before paying by cash.
 */
public class SubPayInfoSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String cashPayNotice = "";

    public SubPayInfoSearchResponse() {
        // Same code as SubPayInfoSearchRequest, pairing this response with that request.
        realServiceCode = "31000301";
    }

    @Override
    public SubPayInfoSearchResponse clone() {
        return (SubPayInfoSearchResponse) super.clone();
    }
}
