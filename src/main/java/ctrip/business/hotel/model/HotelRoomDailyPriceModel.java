/*
 * Groups the prices of one date with a breakfast text. It holds a list of HotelTinyPriceModel
 * entries at index 1, between two Dynamic strings.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import java.util.ArrayList;

/**
 * The price of the room for one night.
 */
public class HotelRoomDailyPriceModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String effectDate = "";
    /**
     * For the List wire type, serverType names the element class HotelTinyPriceModel. The list
     * starts empty, not null.
     */
    @SerializeField(format="", index=1, length=0, require=true, serverType="HotelTinyPriceModel", type=SerializeType.List)
    public ArrayList<HotelTinyPriceModel> priceList = new ArrayList<HotelTinyPriceModel>();
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String breakfast = "";

    @Override
    public HotelRoomDailyPriceModel clone() {
        return (HotelRoomDailyPriceModel) super.clone();
    }
}
