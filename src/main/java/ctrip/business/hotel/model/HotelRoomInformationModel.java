package ctrip.business.hotel.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;
import ctrip.business.enumclass.HotelPayTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.overseas.model.HotelRoomImageModel;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * One bookable room of a hotel: name, bed, breakfast, price and its state.
 */
public class HotelRoomInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int roomID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String roomName = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String bedName = "";
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String breakfast = "";
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String currency = "";
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Int20)
    public PriceType price = new PriceType();
    /**
     * FlagOfHotelRoomModelEnum bits
     */
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int flag = 0;
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int remainCount = 0;
    /** the room's pictures */
    @SerializeField(format="", index=8, length=0, require=true, serverType="HotelRoomImageModel", type=SerializeType.List)
    public ArrayList<HotelRoomImageModel> roomImageList = new ArrayList<HotelRoomImageModel>();
    /** how the room is paid: when booked (PP) or at the hotel (FG) */
    @SerializeField(format="", index=9, length=0, require=true, serverType="", type=SerializeType.Int4)
    public HotelPayTypeEnum payEType = HotelPayTypeEnum.FG;
    /** the room's price before its discount (its price when it has none) */
    @SerializeField(format="", index=10, length=0, require=true, serverType="", type=SerializeType.Int20)
    public PriceType costPrice = new PriceType();
    /** the discount, in tenths of the price before it (e.g. "7.0"); "0" for a room without one */
    @SerializeField(format="", index=11, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String discountRate = "";

    @Override
    public HotelRoomInformationModel clone() {
        HotelRoomInformationModel cloneObject = null;
        try {
            cloneObject = (HotelRoomInformationModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
