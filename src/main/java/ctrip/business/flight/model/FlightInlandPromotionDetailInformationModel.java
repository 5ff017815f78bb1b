package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.enumclass.FlightInlandPromotionTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A promotion of an inland fare: its type, the segment it is on, the amount and text, and the milliseconds left of a flash sale.
 */
public class FlightInlandPromotionDetailInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public FlightInlandPromotionTypeEnum promotionType = FlightInlandPromotionTypeEnum.Rebate;

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int segmentNo = 0;

    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public PriceType price = new PriceType();

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String description = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Int20)
    public long remainMillisecond = 0;

    @Override
    public FlightInlandPromotionDetailInformationModel clone() {
        return (FlightInlandPromotionDetailInformationModel) super.clone();
    }
}
