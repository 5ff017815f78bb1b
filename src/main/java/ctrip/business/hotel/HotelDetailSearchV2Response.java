/*
 * Holds the reply to a hotel detail query. It carries a result code and message, the hotel's
 * basic, active and feature models, a customer score, coordinates, phone, description, a room
 * count with the room list, a service list and picture groups. It shares its service code with
 * HotelDetailSearchV2Request. clone() copies the three lists through ListCopier; the three model
 * fields keep whatever super.clone() gave.
 */
package ctrip.business.hotel;

import ctrip.business.basicModel.BasicItemSettingModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.FeatureHotelInformationModel;
import ctrip.business.hotel.model.HotelActiveInformationModel;
import ctrip.business.hotel.model.HotelBasicInformationModel;
import ctrip.business.hotel.model.HotelImageInformationModel;
import ctrip.business.hotel.model.HotelRoomInformationModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

public class HotelDetailSearchV2Response extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * hotelBasicInfoModel, hotelActiveInfoModel and featureHotelInfoModel all start as null,
     * unlike the request's nested model, which starts as an empty object. Code reading them has to
     * check for null.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.NullableClass)
    public HotelBasicInformationModel hotelBasicInfoModel = null;
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.NullableClass)
    public HotelActiveInformationModel hotelActiveInfoModel = null;
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String customerPoint = "";
    /**
     * Latitude and longitude are strings, not numbers, and default to empty. They have to be
     * parsed before any numeric use.
     */
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String latitude = "";
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String longitude = "";
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String telephone = "";
    @SerializeField(format="", index=8, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelDescription = "";
    /**
     * roomCount is serialized separately from roomList, and nothing here keeps it equal to
     * roomList.size().
     */
    @SerializeField(format="", index=9, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int roomCount = 0;
    @SerializeField(format="", index=10, length=0, require=true, serverType="HotelRoomInformationModel", type=SerializeType.List)
    public ArrayList<HotelRoomInformationModel> roomList = new ArrayList<HotelRoomInformationModel>();
    @SerializeField(format="", index=11, length=0, require=true, serverType="", type=SerializeType.NullableClass)
    public FeatureHotelInformationModel featureHotelInfoModel = null;
    /**
     * BasicItemSettingModel comes from ctrip.business.basicModel, while the other models here come
     * from ctrip.business.hotel.model.
     */
    @SerializeField(format="", index=12, length=0, require=true, serverType="BasicItemSettingModel", type=SerializeType.List)
    public ArrayList<BasicItemSettingModel> hotelServiceList = new ArrayList<BasicItemSettingModel>();
    /** the hotel's pictures, group by group */
    @SerializeField(format="", index=13, length=0, require=true, serverType="HotelImageInformationModel", type=SerializeType.List)
    public ArrayList<HotelImageInformationModel> hotelImageList = new ArrayList<HotelImageInformationModel>();

    {
        this.realServiceCode = "15100202";
    }

    @Override
    public HotelDetailSearchV2Response clone() {
        HotelDetailSearchV2Response cloneObject = null;
        try {
            cloneObject = (HotelDetailSearchV2Response) super.clone();
            // The lists are copied in field order. If one copy throws, the later lists stay as
            // super.clone() left them, and the partly copied object is returned after logging.
            cloneObject.roomList = ListCopier.copy(this.roomList);
            cloneObject.hotelServiceList = ListCopier.copy(this.hotelServiceList);
            cloneObject.hotelImageList = ListCopier.copy(this.hotelImageList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
