/*
 * Holds one amount: a currency string, a PriceType price, an exchange string and a currency-type
 * enum, at indexes 0 to 3. clone delegates to the base class and logs any failure, returning null.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.enumclass.BasicCurrencyTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * An amount in a currency.
 */
public class HotelTinyPriceModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String currency = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int20)
    public PriceType price = new PriceType();
    /**
     * exchange is kept as a string, so it must be parsed before use in arithmetic.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String exchange = "";
    /**
     * This starts as null, unlike the other fields, so code reading it must handle null until it
     * is filled.
     */
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Int4)
    public BasicCurrencyTypeEnum priceType = null;

    @Override
    public HotelTinyPriceModel clone() {
        // This stays null if super.clone throws.
        HotelTinyPriceModel cloneObject = null;
        try {
            cloneObject = (HotelTinyPriceModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
