/*
 * Holds the data of the hotel order detail page as public fields that are set from outside. It
 * also holds the states of the page's extend, modify, reminder, delete and continue-booking
 * actions. The real logic is saveViewData, which runs when the page opens another page. It checks
 * the target cache bean's type and copies the order into an extend-stay, modify or comment bean,
 * then always calls the base class. The modify branch also builds a chosen room and a guest list
 * from the order. It fills the modify bean's original-order record from the same values and shares
 * the room object between the two.
 */
package ctrip.viewcache.myctrip.orderInfo;

import ctrip.business.viewmodel.PersonModel;
import ctrip.viewcache.hotel.HotelOrderModifyCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.OriginalOrderViewModel;
import java.util.ArrayList;

import ctrip.base.BaseCacheBean;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.handle.PriceType;
import ctrip.business.enumclass.HotelPayTypeEnum;
import ctrip.business.hotel.model.HotelCustomeRemarkModel;
import ctrip.business.hotel.model.HotelOrderBaseInfoModel;
import ctrip.business.hotel.model.HotelPromotionItemModel;
import ctrip.business.hotel.model.HotelTinyPriceModel;
import ctrip.business.hotel.model.InvoiceInformationModel;
import ctrip.business.hotel.model.OrderOptionalModel;
import ctrip.business.hotel.model.OrderProcessInformationModel;
import ctrip.viewcache.hotel.HotelOrderExtendCacheBean;
import ctrip.viewcache.myctrip.HotelCommentsSubmitCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelInsurancesInformationViewmModel;
import ctrip.viewcache.hotel.viewmodel.HotelPriceDetailViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelTourActivityModel;
import ctrip.viewcache.hotel.viewmodel.RecommendProductDetailViewModel;
import ctrip.viewcache.hotel.viewmodel.RecommendProductViewModel;
import ctrip.viewcache.myctrip.orderInfo.viewmodel.HotelProxyViewModel;
import ctrip.viewcache.overseashotel.viewmodel.ConfirmationOrdersViewModel;

/**
 * The hotel order detail page's cache bean.
 */
public class HotelOrderDetailCacheBean extends BaseCacheBean {
    /**
     * A fixed value keeps serialized forms of this bean readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /** the kind of hotel an order or a detail is for */
    public enum HotelDataType {
        NormalHotel, OverseasHotel, WiseHotel
    }

    /** whether the extend-stay button shows, and whether it can be used */
    public enum ExtenOrderStates {
        ExtenOrderStateHidden, ExtenOrderStateShowAndUnusable, ExtenOrderStateShowAndUsable
    }

    /** whether the modify button shows, and whether it can be used */
    public enum ModifyOrderStates {
        ModifyOrderStatesHidden, ModifyOrderStatesShowAndUnusable, ModifyOrderStatesShowAndUsable
    }

    /** how the answer to a reminder is shown */
    public enum HotelReminderAlertType {
        AlertDialog, Toast
    }

    /**
     * The hotel kind that saveViewData passes to the modify page; hotelType is not read there.
     */
    public HotelDataType hotelDataType = HotelDataType.NormalHotel;
    public int hotelID = 0;
    public String checkInDate = "";
    /**
     * The extend-stay page receives this as its check-in date, since an extension starts on the
     * day the booked stay ends.
     */
    public String checkOutDate = "";

    /** opened from the order just placed (closing it goes home) */
    public boolean isFormOrderInfo = false;
    /**
     * Passed as a long to the extend and comment pages. It goes to the original-order record as a
     * decimal string, so 0 becomes "0".
     */
    public long orderIdDetail = 0;
    public String orderDate = "";
    public String earlyArrTime = "";
    /**
     * Becomes both the modify page's lastArrivalTime and the original record's lateArrTime.
     * earlyArrTime is not passed to any page.
     */
    public String lateArrTime = "";
    /**
     * The hotel id that saveViewData passes to every target page, in place of hotelID.
     */
    public int hotelId = 0;
    public int maskedHotelId = 0;
    public String hotelName = "";
    public String maskedHotelName = "";
    public HotelDataType hotelType = HotelDataType.NormalHotel;
    public int hotelPriceType = 0;
    public boolean isTaiwanHotel = false;
    public int cityId = 0;
    public String cityName = "";
    public int roomID = 0;
    public int checkAVID = 0;
    public int ratePlanID = 0;
    public String roomName = "";
    public String breakfast = "";
    public int quantity = 0;
    /**
     * In both the chosen room and the original record, 0 maps to PP and every other value maps to
     * FG.
     */
    public int payType = 0;
    public int subPayType = 0;
    public int orderStatus = 0;
    public String orderStatusRemark = "";
    public int orderDetailFlag = 0;
    public String orderDetailExtension = "";
    public String passengers = "";
    /**
     * saveViewData turns each entry into one guest of the modify page, in the same order.
     */
    public ArrayList<String> passengesListForDisplay = new ArrayList<String>();
    public String contactMobilephone = "";
    public String contactEmail = "";
    public String countryCode = "";
    public String contactRemark = "";
    public String customerRemark = "";
    /**
     * The modify page gets this same list object, not a copy. Changes made there also show here.
     */
    public ArrayList<HotelCustomeRemarkModel> specialRemarkList = new ArrayList<HotelCustomeRemarkModel>();
    public String hotelDisplayTelephone = "";
    public ArrayList<String> hotelTelephoneList = new ArrayList<String>();
    public String hotelFax = "";
    public String hotelAddress = "";
    public String localAddress = "";
    public ArrayList<BasicCoordinateModel> coordinateItemList = new ArrayList<BasicCoordinateModel>();
    public String guaranteeInfo = "";
    public String orderGuaranteeMessage = "";
    public String lastCancelTime = "";
    /**
     * Handed to the modify page by reference, like the special remarks.
     */
    public InvoiceInformationModel invoiceModel = new InvoiceInformationModel();
    public String backAmount = "";
    public String backType = "";
    public String backRemark = "";
    public String totalBackText = "";
    public String rebateToastRemark = "";
    public ArrayList<HotelPromotionItemModel> promotionList = new ArrayList<HotelPromotionItemModel>();
    public boolean hasCouponActivity = false;
    public PriceType couponAmount = new PriceType();
    public ArrayList<String> payTypeRemarkList = new ArrayList<String>();
    public String taxRemark = "";
    public boolean isNeedShowTwoPrice = false;
    public HotelTinyPriceModel mainTotalPrice = new HotelTinyPriceModel();
    public HotelTinyPriceModel subTotalPrice = new HotelTinyPriceModel();
    public HotelPriceDetailViewModel priceDetailViewModel = new HotelPriceDetailViewModel();
    public boolean hasOptionInfList = false;
    public ArrayList<OrderOptionalModel> hotelOptionInfListFromOrderDetail = new ArrayList<OrderOptionalModel>();
    public HotelInsurancesInformationViewmModel insurancesInfoModel = new HotelInsurancesInformationViewmModel();
    public HotelTourActivityModel tourActivityModel = new HotelTourActivityModel();
    public HotelProxyViewModel proxyViewModel = new HotelProxyViewModel();
    /**
     * Null until set, unlike most fields here, which start as empty objects.
     */
    public OrderProcessInformationModel orderProcessDescriptionModel = null;
    public HotelOrderBaseInfoModel hotelBaseInfoModel = new HotelOrderBaseInfoModel();
    public String marriottCode = "";
    public String vendorName = "";
    public String vendorMemberNo = "";
    public String vendorMemberRemark = "";
    /**
     * Every action state starts hidden and off until the page's data sets it.
     */
    public ExtenOrderStates extenOrderState = ExtenOrderStates.ExtenOrderStateHidden;
    public String extenOrderStateHint = "";
    public ModifyOrderStates modifyOrderState = ModifyOrderStates.ModifyOrderStatesHidden;
    public String modifyOrderStateHint = "";
    public boolean isCanReminderOrder = false;
    public String remindOrderStateHint = "";
    public HotelReminderAlertType hotelReminderAlertType = HotelReminderAlertType.AlertDialog;
    public boolean isCanContinueBooking = false;
    public boolean isCanDeleteOrder = false;
    public String deleteOrderResultMessage = "";
    public boolean isShowSendSMSBtn = false;
    public String additionalInfoMessage = "";
    public String orderConfirmInfoMessage = "";
    public ConfirmationOrdersViewModel confirmationOrder = new ConfirmationOrdersViewModel();
    public ArrayList<RecommendProductViewModel> recommendProductList = new ArrayList<RecommendProductViewModel>();
    public RecommendProductDetailViewModel selectRecommendProduct = null;

    /** the order took an insurance (an insurance of the order has an id) */
    public boolean isShowInsurancesInfo() {
        // Guards against a null model as well. An id of 0 or less means the order has no
        // insurance.
        return insurancesInfoModel != null && insurancesInfoModel.insurancesID > 0;
    }

    /** hands the order on to the page it leads to: the extend-stay page gets the order and its stay's end */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        // The three type checks are separate ifs, not else-ifs. A bean that is an instance of more
        // than one of these types gets every matching block.
        if (toCacheBean instanceof HotelOrderExtendCacheBean) {
            HotelOrderExtendCacheBean extend = (HotelOrderExtendCacheBean) toCacheBean;
            extend.orderId = orderIdDetail;
            extend.hotelID = hotelId;
            extend.roomID = roomID;
            extend.hotelName = hotelName;
            extend.roomName = roomName;
            extend.quantity = quantity;
            extend.passengers = passengers;
            extend.contactPhone = contactMobilephone;
            extend.contactEmail = contactEmail;
            extend.countryCode = countryCode;
            // The order's check-out date is written into the extend page's check-in field, so the
            // new stay starts where this one ends.
            extend.checkInDate = checkOutDate;
        }
        if (toCacheBean instanceof HotelOrderModifyCacheBean) {
            // the order to modify: its stay, room and guests, and the order it starts from
            HotelOrderModifyCacheBean modify = (HotelOrderModifyCacheBean) toCacheBean;
            modify.hotelID = hotelId;
            modify.hotelName = hotelName;
            modify.cityID = cityId;
            modify.hotelDataType = hotelDataType;
            modify.isTaiwanHotel = isTaiwanHotel;
            modify.checkInDate = checkInDate;
            modify.checkOutDate = checkOutDate;
            modify.roomQuantity = quantity;
            // A new room model on each call, carrying only the room, rate plan and pay type fields
            // below.
            modify.selectRoomModel = new HotelRoomInfoViewModel();
            modify.selectRoomModel.roomBasicInfo.roomID = roomID;
            modify.selectRoomModel.roomBasicInfo.roomName = roomName;
            modify.selectRoomModel.roomBasicInfo.checkAvID = checkAVID;
            modify.selectRoomModel.roomBasicInfo.ratePlanID = ratePlanID;
            modify.selectRoomModel.roomBasicInfo.payEType = payType == 0 ? HotelPayTypeEnum.PP : HotelPayTypeEnum.FG;
            // the order's room is the one last chosen: its first booking check keeps the order's invoice
            modify.lastSelectRoomModel = modify.selectRoomModel;
            modify.contactPhone = contactMobilephone;
            modify.contactEmail = contactEmail;
            modify.lastArrivalTime = lateArrTime;
            modify.invoiceModel = invoiceModel;
            modify.selectSpecialRequireList = specialRemarkList;
            modify.customerRemark = customerRemark;
            ArrayList<PersonModel> guests = new ArrayList<PersonModel>();
            // Each name becomes a guest with nameCN and nameFinal set to the name. nameEN is set
            // only when the name starts with a Latin letter. For example, "Guest A" keeps nameEN
            // "Guest A", while a name starting with a Chinese character or a space gets "".
            for (String name : passengesListForDisplay) {
                PersonModel guest = new PersonModel();
                guest.nameCN = name;
                // a name in Latin letters (an order abroad) is the English name its rows show
                guest.nameEN = name.matches("[A-Za-z].*") ? name : "";
                guest.nameFinal = name;
                guests.add(guest);
            }
            modify.passengesNameList = guests;
            // original is the modify bean's existing record, not a new one. Its fields are
            // overwritten in place with the order's values.
            OriginalOrderViewModel original = modify.originalOrderInfo;
            original.originalOrderID = String.valueOf(orderIdDetail);
            original.roomID = roomID;
            original.checkAvID = checkAVID;
            original.ratePlanID = ratePlanID;
            original.payEType = payType == 0 ? HotelPayTypeEnum.PP : HotelPayTypeEnum.FG;
            original.subPayType = subPayType;
            original.guaranteeInfo = guaranteeInfo;
            original.lateArrTime = lateArrTime;
            original.checkInDate = checkInDate;
            original.checkOutDate = checkOutDate;
            original.roomQuantity = quantity;
            // originalRoomModel, selectRoomModel and lastSelectRoomModel all point to one object.
            // Changing the chosen room through any of them changes what the others see.
            original.originalRoomModel = modify.selectRoomModel;
        }
        if (toCacheBean instanceof HotelCommentsSubmitCacheBean) {
            HotelCommentsSubmitCacheBean comment = (HotelCommentsSubmitCacheBean) toCacheBean;
            comment.orderId = orderIdDetail;
            // The comment page gets the same hotel id in both of its hotel id fields.
            comment.hotelIdComment = hotelId;
            comment.hotelId = hotelId;
            comment.cityID = cityId;
            comment.hotelNameComment = hotelName;
        }
        // Runs after the type-specific copies, for every target, including beans of types not
        // handled above.
        super.saveViewData(cacheBeanKey, toCacheBean);
    }
}
