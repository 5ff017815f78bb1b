package ctrip.viewcache.hotel;

import ctrip.base.BaseCacheBean;
import ctrip.business.hotel.model.HotelActiveInformationModel;
import ctrip.business.hotel.model.HotelBasicInformationModel;
import ctrip.business.hotel.model.HotelRoomInformationModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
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
    /** The rooms shown (after the room filter), all rooms as searched, and a partner vendor's rooms. */
    public ArrayList<HotelRoomInfoViewModel> roomInfoList = new ArrayList<HotelRoomInfoViewModel>();
    public ArrayList<HotelRoomInfoViewModel> orgRoomInfoList = new ArrayList<HotelRoomInfoViewModel>();
    public ArrayList<HotelRoomInfoViewModel> vendorRoomInfoList = new ArrayList<HotelRoomInfoViewModel>();
    public HotelRoomInfoViewModel selectRoomModel = null;
    public String vendorName = "";
    public String vendorCode = "";
    public String vendorUrl = "";
    public String promoteRemark = "";
    public String cityName = "";
    public String commentPromptMsg = "";
    public boolean isFavored = false;
    public boolean isNeedFavorOperationService = false;
    public boolean isDiaJiaHotel = false;
    public boolean showSwitchCurrency = false;
    public int nowPriceCalendarPosition = 0;

    /** Fills the room rows from the searched rooms. */
    public void setRoomList(ArrayList<HotelRoomInformationModel> rooms) {
        roomList.clear();
        orgRoomInfoList.clear();
        if (rooms != null) {
            roomList.addAll(rooms);
            for (HotelRoomInformationModel room : rooms) {
                orgRoomInfoList.add(HotelRoomInfoViewModel.fromRoomModel(room));
            }
        }
        roomInfoList.clear();
        roomInfoList.addAll(orgRoomInfoList);
    }
}
