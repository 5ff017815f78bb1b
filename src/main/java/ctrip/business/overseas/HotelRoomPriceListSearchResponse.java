/*
 * Returns the room price search result: a result code and message, the rooms found and the hotel's
 * notices, bound to service code 17000101. A freshly built response has empty, non-null lists, so
 * it can be iterated before anything is filled in.
 */
package ctrip.business.overseas;

import ctrip.business.hotel.model.HotelRoomInformationModel;
import ctrip.business.overseas.model.HotelNotifyModel;
import java.util.ArrayList;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelRoomPriceListSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * serverType repeats each list's element class name, HotelRoomInformationModel here and
     * HotelNotifyModel below, because the generic type is not kept at run time.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="HotelRoomInformationModel", type=SerializeType.List)
    public ArrayList<HotelRoomInformationModel> roomList = new ArrayList<HotelRoomInformationModel>();
    @SerializeField(format="", index=3, length=0, require=true, serverType="HotelNotifyModel", type=SerializeType.List)
    public ArrayList<HotelNotifyModel> hotelNotifyList = new ArrayList<HotelNotifyModel>();

    {
        this.realServiceCode = "17000101";
    }

    @Override
    public HotelRoomPriceListSearchResponse clone() {
        // Stays null if the parent clone throws; the exception is logged and null is returned.
        HotelRoomPriceListSearchResponse cloneObject = null;
        try {
            cloneObject = (HotelRoomPriceListSearchResponse) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
