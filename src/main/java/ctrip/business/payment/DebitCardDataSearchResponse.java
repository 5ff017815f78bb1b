/*
 * Returns the result code and message of service 31000801 together with the debit card types. The
 * types come in the same PayCardTypeModel list shape that PaymentInfoSearchResponse uses. The
 * constructor sets the service code.
 */
package ctrip.business.payment;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import ctrip.business.payment.model.PayCardTypeModel;

import java.util.ArrayList;

/**
 * Response of service 31000801: the debit card types.
 */
public class DebitCardDataSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    /**
     * Starts empty, not null. serverType repeats the element class name because the list's generic
     * type is not kept at run time.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "PayCardTypeModel")
    public ArrayList<PayCardTypeModel> cardTypeList = new ArrayList<PayCardTypeModel>();

    public DebitCardDataSearchResponse() {
        realServiceCode = "31000801";
    }

    @Override
    public DebitCardDataSearchResponse clone() {
        return (DebitCardDataSearchResponse) super.clone();
    }
}
