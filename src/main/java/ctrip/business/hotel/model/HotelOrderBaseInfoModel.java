/*
 * Holds what an order detail shows of its hotel: image, star remark and score as text, and an
 * average price and average cash refund as PriceType values serialized as Int20. Both price fields
 * start as new PriceType objects, so a fresh instance never holds null there. clone casts
 * super.clone() with no catch, and whether the copy shares the PriceType objects depends on the
 * base class.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * What the order detail says of its hotel.
 */
public class HotelOrderBaseInfoModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelImage = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String starRemark = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String customerPoint = "";
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Int20)
    public PriceType averagePrice = new PriceType();
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Int20)
    public PriceType averageCashRefund = new PriceType();

    @Override
    public HotelOrderBaseInfoModel clone() {
        return (HotelOrderBaseInfoModel) super.clone();
    }
}
