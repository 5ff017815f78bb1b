package ctrip.viewcache.hotel;

import ctrip.base.BaseCacheBean;
import ctrip.business.hotel.model.HotelActiveInformationModel;
import ctrip.business.hotel.model.HotelBasicInformationModel;
import ctrip.business.hotel.model.HotelRoomInformationModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean.HotelDataType;

import java.util.ArrayList;

/**
 * The hotel detail page's cache bean: the hotel, the stay asked for and its rooms.
 */
public class HotelDetailCacheBean extends BaseCacheBean {
    private static final long serialVersionUID = 1L;

    public HotelBasicInformationModel hotelBasicInfoModel = new HotelBasicInformationModel();
    public HotelActiveInformationModel hotelActiveInfoModel = new HotelActiveInformationModel();
    public HotelDataType hotelDataType = HotelDataType.NormalHotel;
    public String checkInDate = "";
    public String checkOutDate = "";
    public int quantity = 1;
    public boolean isTodayBeforeDawn = false;
    public boolean isTaiwanHotel = false;
    public String customerPoint = "";
    public String latitude = "";
    public String longitude = "";
    public String telephone = "";
    public String hotelDescription = "";
    public ArrayList<HotelRoomInformationModel> roomList = new ArrayList<HotelRoomInformationModel>();
}
