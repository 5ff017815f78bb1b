/*
 * An add-on for a room booking: an id, a name, a unit, a maximum quantity, a list of small prices,
 * a description, a currency code and an amount held as a PriceType, tagged with indexes 0 to 7.
 * Its clone() reassigns the price list and builds a new amount.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.handle.PriceType;
import ctrip.business.privateClass.ListCopier;
import java.util.ArrayList;

/**
 * An extra service the room can be booked with.
 */
public class HotelAddOptionModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int optionID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String optionName = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String unitName = "";
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int maxQuantity = 0;
    @SerializeField(format="", index=4, length=0, require=true, serverType="HotelTinyPriceModel", type=SerializeType.List)
    public ArrayList<HotelTinyPriceModel> priceList = new ArrayList<HotelTinyPriceModel>();
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelDescription = "";
    /** the price of one, in the hotel's currency */
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String currencyCode = "";
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Int20)
    public PriceType amount = new PriceType();

    @Override
    public HotelAddOptionModel clone() {
        // There is no try block here, so an exception from super.clone(), from ListCopier.copy or
        // from a null amount reaches the caller instead of being logged.
        HotelAddOptionModel cloneObject = (HotelAddOptionModel) super.clone();
        cloneObject.priceList = ListCopier.copy(this.priceList);
        // A new PriceType built from priceValue means the clone and the original hold different
        // amount objects.
        cloneObject.amount = new PriceType(this.amount.priceValue);
        return cloneObject;
    }
}
