/*
 * Pairs an Int4 card type with its display name, both required serialized fields. clone returns
 * super.clone() cast to this type with no try/catch, so any unchecked exception from the base
 * clone reaches the caller instead of becoming null.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A credit card the hotel takes for a guarantee.
 */
public class HotelCreditCardModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int cardType = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String cardName = "";

    @Override
    public HotelCreditCardModel clone() {
        return (HotelCreditCardModel) super.clone();
    }
}
