/*
 * Asks service 31000801, set in the constructor, for the debit card banks of one business.
 * businessType is the only field, at index 0, and defaults to 0.
 */
package ctrip.business.payment;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 31000801: the banks whose debit cards may pay.
 */
public class DebitCardDataSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int businessType = 0;

    public DebitCardDataSearchRequest() {
        realServiceCode = "31000801";
    }

    @Override
    public DebitCardDataSearchRequest clone() {
        return (DebitCardDataSearchRequest) super.clone();
    }
}
