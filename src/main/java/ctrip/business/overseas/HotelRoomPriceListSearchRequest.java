/*
 * Asks for the rooms and prices of one hotel for a stay: the hotel id, room quantity, check-in and
 * check-out dates, a flag, an original order id and control bits. Service code 17000101 is set by
 * an instance initializer and matches HotelRoomPriceListSearchResponse.
 */
package ctrip.business.overseas;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class HotelRoomPriceListSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelId = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int quantity = 0;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String checkInDate = "";
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String checkOutDate = "";
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int flag = 0;
    /**
     * Text here, unlike the long oriOrderID of the order request; empty by default.
     */
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String originalOrderID = "";
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int controlBitMap = 0;

    {
        this.realServiceCode = "17000101";
    }

    @Override
    public HotelRoomPriceListSearchRequest clone() {
        return (HotelRoomPriceListSearchRequest) super.clone();
    }
}
