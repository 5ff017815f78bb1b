/*
 * Holds a title and a price text at indexes 0 and 1. clone casts the base result directly.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A gift of sights tickets that comes with an order.
 */
public class HotelTourTicketModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String activityTitle = "";
    /**
     * The price is a Dynamic string, not a PriceType, so no amount arithmetic applies without
     * parsing it first.
     */
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String activityPrice = "";

    @Override
    public HotelTourTicketModel clone() {
        return (HotelTourTicketModel) super.clone();
    }
}
