package ctrip.business.payment.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A card type an order may be paid with: its id, bank name, category (1 debit, 2 and 3 credit) and the fields it asks for (bits as CreditCardViewItemModel.cardStatusBitMap).
 */
public class PayCardTypeModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int cardTypeId = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String cardTypeName = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int category = 0;

    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public int statusBitMap = 0;

    public PayCardTypeModel() {
    }

    @Override
    public PayCardTypeModel clone() {
        return (PayCardTypeModel) super.clone();
    }
}
