package ctrip.viewcache.hotel;

import java.util.ArrayList;
import java.util.HashMap;

import ctrip.base.BaseCacheBean;
import ctrip.business.enumclass.HotelPayTypeEnum;
import ctrip.business.overseas.model.HotelBlackInformationModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.viewcache.UserRecordUtil;
import ctrip.viewcache.hotel.viewmodel.HotelOptionCatetoryViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelOptionInfViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelOrderResultViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelPaymentInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelTinyPriceViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;

/**
 * The cache of the inland hotel order page: the room booked from the detail, what its booking
 * check answered, and the order made.
 */
public class HotelOrderCacheBean extends BaseHotelOrderCacheBean {
    private static final long serialVersionUID = 1L;
    /** the name the guests typed by a non-member are kept under for the next order */
    private static final String RECORD_NAME = "HotelOrderCacheBean";

    /** how the booking check found the room's price against the one the detail showed */
    public enum HotelStatusChangeType {
        NoChange, PriceUp, MemberPriceChange
    }

    /** the partner whose logo the order page shows */
    public enum MarkHotelType {
        MarkHotelTypeNone, MarkHotelTypeBooking, MarkHotelTypeAgoda
    }

    public MarkHotelType markHotelType = MarkHotelType.MarkHotelTypeNone;

    public boolean isTodayBeforeDawn = false;
    public String latitude = "";
    public String longitude = "";
    public HotelStatusChangeType hotelStatusType = HotelStatusChangeType.NoChange;
    public HotelTinyPriceViewModel orignalTotalPrice = null;
    public HotelTinyPriceViewModel realTotalPrice = null;
    public String minQualityToastRemark = "";
    public ArrayList<String> warningInfoList = new ArrayList<String>();
    public String vendorName = "";
    public String vendorMemberNo = "";
    public String vendorMemberRemark = "";
    public String vendorMemberPriceChangeRemark = "";
    public String compareMainTitle = "";
    public String compareSubTitle = "";
    public String compareIconUrl = "";
    public boolean showCashToPrepay = false;
    public boolean cashToPrepayButtonOn = false;
    public String gurranteeToPPRemark = "";
    public ArrayList<HotelBlackInformationModel> hotelBlackInfoList = new ArrayList<HotelBlackInformationModel>();
    public boolean isRepeatedOrder = false;
    public BasicActivityInfoViewModel tourActivityModel = new BasicActivityInfoViewModel();
    public HotelOrderResultViewModel orderResultViewModel = new HotelOrderResultViewModel();

    public BasicActivityInfoViewModel getTourActivityModel() {
        return tourActivityModel;
    }

    /** the extra services of every kind, each with how many the guest takes */
    public ArrayList<HotelOptionInfViewModel> getSelectedOptionInfoList() {
        ArrayList<HotelOptionInfViewModel> options = new ArrayList<HotelOptionInfViewModel>();
        for (HotelOptionCatetoryViewModel category : hotelOptionInfList) {
            options.addAll(category.optionList);
        }
        return options;
    }

    /** What the guest typed last time (a non-member's guests under checkInPersonKey(), named as the page names them). */
    public HashMap<String, Object> getAllRecordData() {
        HashMap<String, Object> data = new HashMap<String, Object>();
        String names = UserRecordUtil.getInstance().getNonMemeberSaveRecord(RECORD_NAME, checkInPersonKey());
        if (!StringUtil.isEmpty(names)) {
            ArrayList<PersonModel> persons = new ArrayList<PersonModel>();
            for (String name : names.split(",")) {
                PersonModel person = new PersonModel();
                if (englishNames()) {
                    person.nameEN = name;
                } else {
                    person.nameCN = name;
                }
                persons.add(person);
            }
            data.put(checkInPersonKey(), persons);
        }
        return data;
    }

    /** Keeps the guests' names for the next order. */
    public void saveCheckInPerson(ArrayList<PersonModel> persons) {
        StringBuilder names = new StringBuilder();
        for (PersonModel person : persons) {
            String name = englishNames() || StringUtil.isEmpty(person.nameCN) ? person.nameEN : person.nameCN;
            if (!StringUtil.isEmpty(name)) {
                names.append(names.length() > 0 ? "," : "").append(name);
            }
        }
        UserRecordUtil.getInstance().nonMemeberSaveRecord(RECORD_NAME, checkInPersonKey(), names.toString());
    }

    /** the record the page reads its guests from */
    protected String checkInPersonKey() {
        return "checkinperson_key_inland";
    }

    /** whether the page names its guests in English */
    protected boolean englishNames() {
        return false;
    }

    /**
     * The order made goes to the pay page: its number, business and what is to be paid (a
     * guarantee for a pay-at-hotel order, else the order's total), and how the page tells it.
     */
    public HotelPaymentInfoViewModel setPaymentInfo(PaymentCacheBean paymentCache) {
        HotelPaymentInfoViewModel info = new HotelPaymentInfoViewModel();
        info.orderID = orderResultViewModel.orderID;
        info.isUseConpon = isUseCoupons;
        info.isNeedInvoice = invoiceModel != null && invoiceModel.needInvoice;
        info.isNeedGurantee = payEType == HotelPayTypeEnum.FG && listOfExpensesModel.selectGuranteeInformation != null
                && listOfExpensesModel.selectGuranteeInformation.hasGuarantee;
        HotelTinyPriceViewModel amount = listOfExpensesModel.displayMainOrderPrice;
        if (info.isNeedGurantee) {
            amount = listOfExpensesModel.selectGuranteeInformation.mainPrice;
            info.guaranteeMessage = listOfExpensesModel.selectGuranteeInformation.guranteeRemark;
        }
        info.mainCurrency = amount.currency;
        info.mainOrderAmount = amount.price.priceValue;
        info.paymentSubTitle = hotelName;
        paymentCache.orderInfoModel.orderID = info.orderID;
        paymentCache.orderInfoModel.mainCurrency = info.mainCurrency;
        paymentCache.orderInfoModel.mainOrderAmount.priceValue = info.mainOrderAmount;
        paymentCache.isGurantee = info.isNeedGurantee;
        return info;
    }

    /** Hands the order made on to its result page. */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        if (toCacheBean instanceof HotelOrderResultCacheBean) {
            HotelOrderResultCacheBean result = (HotelOrderResultCacheBean) toCacheBean;
            result.resultViewModel = orderResultViewModel;
            result.hotelType = hotelDataType;
            result.hotelName = hotelName;
            result.roomName = selectRoomModel == null ? "" : selectRoomModel.roomBasicInfo.roomName;
            result.hotelID = hotelID;
            result.cityID = cityID;
            result.tourActivityModel = tourActivityModel;
        }
        super.saveViewData(cacheBeanKey, toCacheBean);
    }
}
