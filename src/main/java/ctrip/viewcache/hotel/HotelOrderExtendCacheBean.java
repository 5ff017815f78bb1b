package ctrip.viewcache.hotel;

import java.util.ArrayList;

import ctrip.business.hotel.model.HotelTinyPriceModel;
import ctrip.business.overseas.model.HotelBlackInformationModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.AuditRoomViewModel;

/**
 * The cache of the extend-stay page: the order extended (handed on from its detail), its rooms,
 * the new nights asked for and what the booking check priced them at.
 */
public class HotelOrderExtendCacheBean extends BaseHotelOrderCacheBean {
    private static final long serialVersionUID = 1L;

    public long orderId = 0;
    public int roomID = 0;
    public String roomName = "";
    public int quantity = 0;
    public String passengers = "";
    public String specialRemark = "";
    public String latitude = "";
    public String longitude = "";
    /** the order's rooms, each picked to be extended or not */
    public ArrayList<AuditRoomViewModel> auditRoomList = new ArrayList<AuditRoomViewModel>();
    public HotelTinyPriceModel mainTotalPrice = new HotelTinyPriceModel();
    public HotelTinyPriceModel subTotalPrice = new HotelTinyPriceModel();
    public boolean isShowMaxQuatityMessage = false;
    public String maxQuantityMessage = "";
    public String roomProxyRemark = "";
    public String guranteeRemark = "";
    public ArrayList<String> warningInfoList = new ArrayList<String>();
    public ArrayList<HotelBlackInformationModel> hotelBlackInfoList = new ArrayList<HotelBlackInformationModel>();
    public BasicActivityInfoViewModel tourActivityModel = new BasicActivityInfoViewModel();

    public BasicActivityInfoViewModel getTourActivityModel() {
        return tourActivityModel;
    }
}
