/*
 * Describes how an order's invoice is delivered: a type name, post and payment types, a fee, the
 * order whose delivery it joins, a mobile number and this order's id. clone casts super.clone()
 * with no catch.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * How an order's invoice is sent, and the order whose delivery it joins.
 */
public class HotelOrderInvoiceRefModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String deliveryTypeName = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int postType = 0;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int postPayType = 0;
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Int20)
    public PriceType deliveryFee = new PriceType();
    /**
     * referenceOrderID and orderID are long values serialized as Int20, the same type code that
     * deliveryFee uses for its PriceType. Both default to 0.
     */
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Int20)
    public long referenceOrderID = 0;
    /** the mobile the invoice is sent to, and the order it was sent with */
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String mobilephone = "";
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Int20)
    public long orderID = 0;

    @Override
    public HotelOrderInvoiceRefModel clone() {
        return (HotelOrderInvoiceRefModel) super.clone();
    }
}
