/*
 * Describes a cash-back with three required serialized fields: the currency text, a
 * HotelCalculatTypeEnum sent with SerializeType.Int4, and the amount held as a PriceType. clone
 * returns the base clone cast to this class, or null after logging if that throws.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.enumclass.HotelCalculatTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * A cash-back: an amount or a percentage.
 */
public class TicketGiftEntityModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String currecy = "";
    /**
     * Unlike the other two fields, this one starts as null, so code that reads it before a value
     * is set or deserialized must check for null.
     */
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public HotelCalculatTypeEnum calculatEType = null;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int20)
    public PriceType calculatAmount = new PriceType();

    @Override
    public TicketGiftEntityModel clone() {
        TicketGiftEntityModel cloneObject = null;
        try {
            // No field is copied here, so the clone's calculatAmount is whatever the base clone
            // leaves in it.
            cloneObject = (TicketGiftEntityModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
