package ctrip.viewcache.hotel;

import java.util.ArrayList;

import ctrip.model.HotelDetailRoomFilterModel;
import ctrip.viewcache.hotel.viewmodel.HotelPoliciesViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.OriginalOrderViewModel;

/**
 * The cache of the order modify pages: the order modified (from its detail) and what the guest
 * changes in it.
 */
public class HotelOrderModifyCacheBean extends HotelOrderCacheBean {
    private static final long serialVersionUID = 1L;

    /** what the modify page does with the order: change it, or book the same again */
    public enum OperationTypeEnum {
        ModifyOrder, ContinueBooking
    }

    public OperationTypeEnum operationType = OperationTypeEnum.ModifyOrder;
    public OriginalOrderViewModel originalOrderInfo = new OriginalOrderViewModel();
    public ArrayList<HotelRoomInfoViewModel> roomInfoList = new ArrayList<HotelRoomInfoViewModel>();
    public ArrayList<HotelRoomInfoViewModel> orgRoomInfoList = new ArrayList<HotelRoomInfoViewModel>();
    /** a partner vendor's rooms at the hotel, its page and its code for the member check (the room change page shows them apart) */
    public ArrayList<HotelRoomInfoViewModel> vendorRoomInfoList = new ArrayList<HotelRoomInfoViewModel>();
    public String vendorUrl = "";
    public String vendorCodeForRoomList = "";
    public HotelDetailRoomFilterModel roomFilterModel = null;
    public HotelPoliciesViewModel hotelPoliciesModel = new HotelPoliciesViewModel();
    public String modifyInfo = "";
}
