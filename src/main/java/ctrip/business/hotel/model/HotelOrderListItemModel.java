/*
 * Holds one row of an order list as public fields that all start non-null: zero, empty strings and
 * a fresh PriceType. Each field is tagged with @SerializeField, which gives its position index (0
 * to 7, with no gaps) and its wire type. clone delegates to the base class. If that fails, it logs
 * the exception through ExceptionLogger and returns null.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * One hotel order of a list: its id, the hotel, the stay (yyyyMMdd) and what it costs.
 */
public class HotelOrderListItemModel extends CtripBusinessBean implements Cloneable {
    /**
     * The long orderID uses the Int20 wire type, the same type the PriceType amount uses at index
     * 7.
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int20)
    public long orderID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelID = 0;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int cityID = 0;
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelName = "";
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String checkInDate = "";
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String checkOutDate = "";
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String currency = "";
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Int20)
    public PriceType totalAmount = new PriceType();

    @Override
    public HotelOrderListItemModel clone() {
        // This stays null when super.clone throws, so callers of clone must handle a null result.
        HotelOrderListItemModel cloneObject = null;
        try {
            cloneObject = (HotelOrderListItemModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
