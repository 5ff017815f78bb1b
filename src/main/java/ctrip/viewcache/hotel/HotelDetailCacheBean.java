/*
 * Holds the hotel detail page's data: the hotel, the stay asked for, its rooms and the filter
 * applied to them. setRoomList stores the searched rooms, builds one view row per room in
 * orgRoomInfoList, gives those rows to roomFilterModel as its options, and then calls filterRoom.
 * filterRoom has roomFilterModel fill the shown and vendor lists and keeps a copy of the shown
 * list. removeFilter prunes unchecked choices and filters again. When the page opens another page,
 * saveViewData copies the hotel, stay and chosen room into an order bean, or the hotel into a
 * comment list bean, before the base class runs.
 */
package ctrip.viewcache.hotel;

import ctrip.base.BaseCacheBean;
import ctrip.business.hotel.model.HotelActiveInformationModel;
import ctrip.business.hotel.model.HotelBasicInformationModel;
import ctrip.business.hotel.model.HotelRoomInformationModel;
import ctrip.viewcache.hotel.viewmodel.HotelServiceViewModel;
import ctrip.business.hotel.model.HotelCommentInfoEntityModel;
import ctrip.business.hotel.model.HotelOwnerInforamtionModel;
import ctrip.business.hotel.model.HotelStaticInformationModel;
import ctrip.business.hotel.model.HotelpPlaceInformationModel;
import ctrip.business.hotel.model.DetailTagExtendServiceBasicInfoModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.model.HotelDetailRoomFilterModel;
import ctrip.viewcache.hotel.viewmodel.AuctionBoardViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelBasicImageViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelCommentRuleViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelCompareViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelFacilityViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelGhiInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelPoliciesViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.RelateGrouponViewModel;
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
    /**
     * Room count, 1 by default; saveViewData passes it to the order bean as roomQuantity.
     */
    public int quantity = 1;
    public boolean isTodayBeforeDawn = false;
    public boolean isTaiwanHotel = false;
    public String customerPoint = "";
    public String latitude = "";
    public String longitude = "";
    public String telephone = "";
    public String hotelDescription = "";
    /** what lies round the hotel, as the detail search tells it */
    public String aroundEnvironment = "";
    public ArrayList<HotelRoomInformationModel> roomList = new ArrayList<HotelRoomInformationModel>();
    /** The rooms shown (after the room filter), all rooms as searched, and a partner vendor's rooms. */
    public ArrayList<HotelRoomInfoViewModel> roomInfoList = new ArrayList<HotelRoomInfoViewModel>();
    public ArrayList<HotelRoomInfoViewModel> orgRoomInfoList = new ArrayList<HotelRoomInfoViewModel>();
    public ArrayList<HotelRoomInfoViewModel> vendorRoomInfoList = new ArrayList<HotelRoomInfoViewModel>();
    /**
     * Stays null until a room is chosen, and is passed to the order bean as it is, so the order
     * bean can receive null.
     */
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
    /** what kind of featured hotel it is (an inn shows its own texts) */
    public enum FeatureHotelType {
        Normal, Inn
    }

    public FeatureHotelType featureHotelType = FeatureHotelType.Normal;
    public HotelStaticInformationModel hotelStaticInfoModel = new HotelStaticInformationModel();
    public HotelCommentInfoEntityModel hotelCommentInfoModel = new HotelCommentInfoEntityModel();
    public HotelOwnerInforamtionModel hotelOwnerInfo = new HotelOwnerInforamtionModel();
    public HotelPoliciesViewModel hotelPoliciesModel = new HotelPoliciesViewModel();
    public HotelGhiInfoViewModel ghiInfoModel = new HotelGhiInfoViewModel();
    public HotelCommentRuleViewModel commentRuleModel = new HotelCommentRuleViewModel();
    public AuctionBoardViewModel auctionBoard = new AuctionBoardViewModel();
    public HotelDetailRoomFilterModel roomFilterModel = new HotelDetailRoomFilterModel();
    public ArrayList<HotelBasicImageViewModel> hotelImageList = new ArrayList<HotelBasicImageViewModel>();
    public ArrayList<HotelpPlaceInformationModel> placeList = new ArrayList<HotelpPlaceInformationModel>();
    public ArrayList<HotelFacilityViewModel> facilityList = new ArrayList<HotelFacilityViewModel>();
    public ArrayList<RelateGrouponViewModel> relateGrouponList = new ArrayList<RelateGrouponViewModel>();
    public RelateGrouponViewModel currentRelateGroupon = null;
    public ArrayList<DetailTagExtendServiceBasicInfoModel> detailPageTagList = new ArrayList<DetailTagExtendServiceBasicInfoModel>();
    /** the hotel's rooms with the vendors' offers, as the price comparison shows them */
    public HotelCompareViewModel hotelCompareViewModel = new HotelCompareViewModel();
    public ArrayList<String> currencyList = new ArrayList<String>();
    /** the services the hotel adds to a stay, and its feature services */
    public ArrayList<String> additionalServiceList = new ArrayList<String>();
    public ArrayList<HotelServiceViewModel> featureServiceList = new ArrayList<HotelServiceViewModel>();
    public BasicActivityInfoViewModel tourActivityModel = new BasicActivityInfoViewModel();

    /**
     * Returns the field's own instance, so changes made through it show in this bean.
     */
    public BasicActivityInfoViewModel getTourActivityModel() {
        return tourActivityModel;
    }

    /** Hands the hotel on to the comment list the page opens, and the hotel, stay and room booked to the order page. */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        // Every BaseHotelOrderCacheBean subclass gets the hotel from hotelBasicInfoModel and the
        // stay and room from this bean. These are reference assignments, so the order bean shares
        // selectRoomModel with this bean.
        if (toCacheBean instanceof BaseHotelOrderCacheBean) {
            BaseHotelOrderCacheBean order = (BaseHotelOrderCacheBean) toCacheBean;
            order.hotelID = hotelBasicInfoModel.hotelID;
            order.hotelName = hotelBasicInfoModel.hotelName;
            order.cityID = hotelBasicInfoModel.cityID;
            order.hotelDataType = hotelDataType;
            order.isTaiwanHotel = isTaiwanHotel;
            order.checkInDate = checkInDate;
            order.checkOutDate = checkOutDate;
            order.selectRoomModel = selectRoomModel;
            // The field's name changes here: quantity on this page becomes roomQuantity on the
            // order bean.
            order.roomQuantity = quantity;
            // Of the order beans, only HotelOrderCacheBean has isTodayBeforeDawn, so this flag is
            // copied for that subclass alone.
            if (toCacheBean instanceof HotelOrderCacheBean) {
                ((HotelOrderCacheBean) toCacheBean).isTodayBeforeDawn = isTodayBeforeDawn;
            }
        }
        // The comment list gets only the hotel's id, name and data type; its tab, filter and
        // loaded pages keep their values.
        if (toCacheBean instanceof HotelCommentListCacheBean) {
            HotelCommentListCacheBean commentCache = (HotelCommentListCacheBean) toCacheBean;
            commentCache.hotelID = hotelBasicInfoModel.hotelID;
            commentCache.hotelName = hotelBasicInfoModel.hotelName;
            commentCache.hotelDataType = hotelDataType;
        }
        // The base class runs last, after this bean's fields are copied into the target.
        super.saveViewData(cacheBeanKey, toCacheBean);
    }

    /** Fills the room rows from the searched rooms. */
    public void setRoomList(ArrayList<HotelRoomInformationModel> rooms) {
        // Both lists are cleared first, so a repeated call replaces the rooms instead of adding to
        // them. Null input leaves them empty but still resets the filter options.
        roomList.clear();
        orgRoomInfoList.clear();
        if (rooms != null) {
            roomList.addAll(rooms);
            for (HotelRoomInformationModel room : rooms) {
                // Each searched room becomes one view row, in the same order as roomList.
                orgRoomInfoList.add(HotelRoomInfoViewModel.fromRoomModel(room));
            }
        }
        // The filter receives the new rows as its options before filterRoom runs.
        roomFilterModel.setOptions(orgRoomInfoList);
        // This call passes false, so setRoomList asks for no vendor rooms.
        filterRoom(false);
    }

    /** the rooms of the last filtering, dropped when the choices change */
    public ArrayList<HotelRoomInfoViewModel> roomFilterResultCache = null;
    /** the currency prices are shown in (an index of currencyList) */
    public int currentSelectCurrency = 0;

    public void setCurrentSelectCurrency(int index) {
        currentSelectCurrency = index;
    }

    /** The shown rooms become those matching the room filter (the vendor's too when asked). */
    public void filterRoom(boolean withVendorRooms) {
        // roomFilterModel receives the shown list, the vendor list and the full list
        // orgRoomInfoList, and fills the shown rooms from them.
        roomFilterModel.filterRoomList(roomInfoList, vendorRoomInfoList, orgRoomInfoList);
        // Takes a separate list copy of the shown rooms, so later changes to roomInfoList do not
        // change roomFilterResultCache. The room objects themselves are still shared.
        roomFilterResultCache = new ArrayList<HotelRoomInfoViewModel>(roomInfoList);
    }

    /** Drops the filter choices no longer checked and filters again. */
    public void removeFilter(boolean withVendorRooms) {
        // Bed type, breakfast and other choices are pruned the same way, each list on its own,
        // before the single filter pass.
        removeUnchecked(roomFilterModel.selectBedTypeList);
        removeUnchecked(roomFilterModel.selectBreakfastList);
        removeUnchecked(roomFilterModel.selectOtherList);
        filterRoom(withVendorRooms);
    }

    private static void removeUnchecked(ArrayList<ctrip.business.viewmodel.FilterSimpleDataModel> choices) {
        // Walks from the end so each removal shifts only elements already checked. For example,
        // with flags [false, false, true] it removes index 1 and then index 0, leaving the checked
        // choice. An empty list skips the loop.
        for (int i = choices.size() - 1; i >= 0; i--) {
            if (!choices.get(i).isChecked) {
                choices.remove(i);
            }
        }
    }
}
