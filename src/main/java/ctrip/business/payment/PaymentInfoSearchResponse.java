/*
 * Answers service 31000101 with a result code and message, the pay types the order allows and the
 * card types it may use. The constructor binds the service code. The card list starts empty and is
 * tagged with its element class name.
 */
package ctrip.business.payment;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import ctrip.business.payment.model.PayCardTypeModel;

import java.util.ArrayList;

/**
 * Response of service 31000101: the pay type bits (PaymentType) and the card types the order may be paid with.
 */
public class PaymentInfoSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    /**
     * Test one pay type with (supportPayType & bit) != 0. A value of 0 sets no bit, so it allows
     * no type.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int supportPayType = 0;

    @SerializeField(index = 3, require = true, type = SerializeType.List, serverType = "PayCardTypeModel")
    public ArrayList<PayCardTypeModel> cardTypeList = new ArrayList<PayCardTypeModel>();

    public PaymentInfoSearchResponse() {
        realServiceCode = "31000101";
    }

    @Override
    public PaymentInfoSearchResponse clone() {
        return (PaymentInfoSearchResponse) super.clone();
    }
}
