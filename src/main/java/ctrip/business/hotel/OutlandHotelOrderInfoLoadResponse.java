/*
 * Response bean with one order's details as flat fields: an int result and message, a long
 * orderID, an int quantity, and every other value as a string. It shares its service code with
 * OutlandHotelOrderInfoLoadRequest. It has no lists or nested models, unlike
 * HotelOrderDetailSearchResponse.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class OutlandHotelOrderInfoLoadResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * orderID is a long marked Int20, matching the request's orderId type.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int20)
    public long orderID = 0;
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String confirmNo = "";
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String orderDate = "";
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelName = "";
    /**
     * quantity is the only int besides result, and it defaults to 0.
     */
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int quantity = 0;
    /**
     * hotelTelephone is a single string, not a list of telephone models.
     */
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelTelephone = "";
    @SerializeField(format="", index=8, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelFax = "";
    @SerializeField(format="", index=9, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String breakfast = "";
    /**
     * passengers and passengerNum are both strings, so a count in passengerNum must be parsed
     * before any arithmetic.
     */
    @SerializeField(format="", index=10, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String passengers = "";
    @SerializeField(format="", index=11, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String passengerNum = "";
    @SerializeField(format="", index=12, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String roomCondition = "";
    @SerializeField(format="", index=13, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String roomName = "";
    @SerializeField(format="", index=14, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String address = "";
    /**
     * payTypeInfo and priceInfo are text to show as-is; no amounts are stored as numbers here.
     */
    @SerializeField(format="", index=15, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String payTypeInfo = "";
    @SerializeField(format="", index=16, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String priceInfo = "";
    /**
     * checkIn and checkOut are strings with an empty format; nothing parses or orders them.
     */
    @SerializeField(format="", index=17, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String checkIn = "";
    @SerializeField(format="", index=18, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String checkOut = "";
    @SerializeField(format="", index=19, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String remark = "";
    @SerializeField(format="", index=20, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String addionalInfo = "";
    @SerializeField(format="", index=21, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String noteToHotel = "";

    {
        this.realServiceCode = "15101801";
    }

    @Override
    public OutlandHotelOrderInfoLoadResponse clone() {
        // Every field is a primitive or an immutable String, so no field needs its own copy here,
        // unlike the List fields that some other responses copy.
        return (OutlandHotelOrderInfoLoadResponse) super.clone();
    }
}
