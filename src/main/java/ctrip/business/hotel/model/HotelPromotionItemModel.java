/*
 * Describes one promotion on an order: its kind, a PriceType amount, a remark, an id and a coupon
 * code, at indexes 0 to 4. clone casts the base class result directly, with no catch.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.enumclass.HotelPromotionTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A promotion taken by an order, with its amount.
 */
public class HotelPromotionItemModel extends CtripBusinessBean implements Cloneable {
    /**
     * Unlike every other field here, type starts as null, so code reading it before it is filled
     * must handle null.
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public HotelPromotionTypeEnum type = null;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int20)
    public PriceType amount = new PriceType();
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String remark = "";

    /**
     * promotionID and couponCode continue the index sequence at 3 and 4; new fields would follow
     * from 5.
     */
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int promotionID = 0;
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String couponCode = "";
    @Override
    public HotelPromotionItemModel clone() {
        return (HotelPromotionItemModel) super.clone();
    }
}
