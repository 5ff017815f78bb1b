/*
 * Holds, as public fields with defaults, the state a hotel order flow shares across its pages,
 * plus one computation. submitSelectHotelOption reads the base totals, invoice delivery, insurance
 * and coupon from listOfExpensesModel and the picked extra services from the option list. It
 * writes the two display prices back into the same model and changes nothing else. The fields it
 * reads must be set before it is called.
 */
package ctrip.viewcache.hotel;

import java.util.ArrayList;
import java.util.HashMap;

import ctrip.base.BaseCacheBean;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.enumclass.HotelPayTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.hotel.model.HotelCreditCardModel;
import ctrip.business.hotel.model.HotelCustomeRemarkModel;
import ctrip.business.hotel.model.HotelInvoiceDeliveryModeInformationModel;
import ctrip.business.hotel.model.HotelInvoiceTypeModel;
import ctrip.business.hotel.model.HotelPromotionItemModel;
import ctrip.business.hotel.model.HotelTinyPriceModel;
import ctrip.business.hotel.model.InvoiceInformationModel;
import ctrip.business.hotel.model.OrderOptionalModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.viewcache.hotel.viewmodel.HotelCouponsSelectorViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelInsurancesInformationViewmModel;
import ctrip.viewcache.hotel.viewmodel.HotelOptionCatetoryViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelOptionInfViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelOrderExpensesViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomGuranteeViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelSupportPayViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelTinyPriceViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;

/**
 * What every hotel order page keeps: the hotel, the room and stay, the guests and contact, what
 * the booking check answered, and what the order costs.
 */
public class BaseHotelOrderCacheBean extends BaseCacheBean {
    /**
     * Java serialization compares this value when reading a bean back; changing it makes beans
     * written earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    /** the kind of the contact's phone number */
    public enum PhoneNumType {
        phoneNumTypeInland, phoneNumTypeOutInland
    }

    /**
     * Starts as a normal hotel; the other fields likewise start empty, zero, null or false, except
     * the counts and pay type below.
     */
    public HotelOrderDetailCacheBean.HotelDataType hotelDataType = HotelOrderDetailCacheBean.HotelDataType.NormalHotel;
    public boolean isTaiwanHotel = false;
    public boolean isSpecialRegion = false;
    public int hotelID = 0;
    public String hotelName = "";
    public int cityID = 0;
    public String cityName = "";
    public ArrayList<BasicCoordinateModel> coordinateItemList = new ArrayList<BasicCoordinateModel>();
    public String checkInDate = "";
    public String checkOutDate = "";
    public HotelRoomInfoViewModel selectRoomModel = null;
    public HotelRoomInfoViewModel lastSelectRoomModel = null;
    /**
     * One room and one guest are the starting counts, and FG the starting pay type.
     */
    public int roomQuantity = 1;
    public String hotelRoomQuantity = "";
    public int minQuantityPerOrder = 0;
    public int maxQuantityPerOrder = 0;
    public int maxGuestCounts = 1;
    public HotelPayTypeEnum payEType = HotelPayTypeEnum.FG;
    public int subPayType = 0;
    /**
     * Decides where the invoice, insurance and coupon amounts go in submitSelectHotelOption: into
     * the sub price when true, into the main price when false.
     */
    public boolean isNeedShowTwoPrice = false;
    public ArrayList<HotelTinyPriceModel> roomPriceList = new ArrayList<HotelTinyPriceModel>();

    /** the guests as the order had them, and the guests picked per room ("1".."n") */
    public ArrayList<PersonModel> passengesNameList = new ArrayList<PersonModel>();
    public HashMap<String, ArrayList<PersonModel>> selectPassenges = new HashMap<String, ArrayList<PersonModel>>();
    public HashMap<String, ArrayList<PersonModel>> orignalPassengesList = new HashMap<String, ArrayList<PersonModel>>();
    public String contactPhone = "";
    public String contactEmail = "";
    public String countryCode = "";
    public PhoneNumType phoneNumType = PhoneNumType.phoneNumTypeInland;

    /**
     * submitSelectHotelOption reads its totals and extra amounts and overwrites its two display
     * prices; the reference itself is not replaced there.
     */
    public HotelOrderExpensesViewModel listOfExpensesModel = new HotelOrderExpensesViewModel();
    public ArrayList<HotelRoomGuranteeViewModel> roomGuranteeList = new ArrayList<HotelRoomGuranteeViewModel>();
    public String lastArrivalTime = "";
    public int hourSpan = 0;
    public String lastGuranteeDay = "";
    public String earliestArrivalRemark = "";
    public ArrayList<HotelCreditCardModel> creditCardList = new ArrayList<HotelCreditCardModel>();
    public boolean isPreAuthorization = false;
    public HotelSupportPayViewModel supportPayViewModel = new HotelSupportPayViewModel();

    public boolean hasOptionInfList = false;
    /**
     * The option list handed to HotelOptionInfViewModel.selectHotelOption when the totals are
     * added up.
     */
    public ArrayList<HotelOptionCatetoryViewModel> hotelOptionInfList = new ArrayList<HotelOptionCatetoryViewModel>();
    public ArrayList<OrderOptionalModel> hotelOptionInfListFromOrderDetail = new ArrayList<OrderOptionalModel>();

    public ArrayList<HotelPromotionItemModel> promotionList = new ArrayList<HotelPromotionItemModel>();
    /**
     * The sum in submitSelectHotelOption takes the coupon from listOfExpensesModel.couponAmount,
     * not from this field.
     */
    public PriceType couponAmount = new PriceType();
    public HotelCouponsSelectorViewModel couponsViewModel = new HotelCouponsSelectorViewModel();
    public boolean showCouponWidget = false;
    public boolean isCanUseCoupon = false;
    public boolean isUseCoupons = false;
    public PriceType usedCouponAmount = new PriceType();
    public String couponCheckToastMsg = "";
    public boolean hasStraightBackActivity = false;
    public String straightBackRemark = "";
    public String couponBackRemark = "";

    public boolean isCanUserRemark = false;
    public ArrayList<HotelCustomeRemarkModel> specialRequireListForDisplay = new ArrayList<HotelCustomeRemarkModel>();
    public ArrayList<HotelCustomeRemarkModel> selectSpecialRequireList = new ArrayList<HotelCustomeRemarkModel>();
    public String customerRemark = "";

    public boolean isSupportInvoice = false;
    public InvoiceInformationModel invoiceModel = new InvoiceInformationModel();
    public ArrayList<HotelInvoiceTypeModel> invoiceBodyList = new ArrayList<HotelInvoiceTypeModel>();
    public HotelInvoiceTypeModel selectInvoicebody = null;
    public ArrayList<HotelInvoiceDeliveryModeInformationModel> invoiceDeliveryModeList = new ArrayList<HotelInvoiceDeliveryModeInformationModel>();
    public HotelInvoiceDeliveryModeInformationModel invoiceDeliveryModeFromOrder = null;

    public boolean showInsurance = false;
    public HotelInsurancesInformationViewmModel insuranceItemModel = new HotelInsurancesInformationViewmModel();

    public String proxyRemark = "";
    public String inTheLimitRemark = "";
    public ArrayList<String> warningInfoListForOrder = new ArrayList<String>();
    public String taxRemark = "";
    public boolean isMarriottHotel = false;
    public String marriottCode = "";
    public String defaultTourActivityTitle = "";
    public PriceType totalTourActivityPrice = new PriceType();
    public boolean hasBlackInfo = false;
    public boolean isCompletePay = false;
    /** the order made */
    public String orderID = "";

    /**
     * Adds up the order as picked: the room, the extra services taken, the invoice delivery, the
     * insurance, less the coupon, into the totals shown (the hotel's currency, and RMB when two
     * prices show).
     */
    public void submitSelectHotelOption() {
        // An alias, not a copy: the display prices written below land in the bean's own expenses
        // model.
        HotelOrderExpensesViewModel expenses = listOfExpensesModel;
        // When the result is null only the base totals are used; otherwise entry 0 goes to the
        // main price and entry 1 to the sub price, so the list must hold at least two entries.
        ArrayList<HotelTinyPriceViewModel> options = HotelOptionInfViewModel.selectHotelOption(hotelOptionInfList);
        long main = expenses.mainTotalPrice.price.priceValue;
        long sub = expenses.subTotalPrice.price.priceValue;
        if (options != null) {
            main += options.get(0).price.priceValue;
            sub += options.get(1).price.priceValue;
        }
        // Delivery plus insurance (counted only when hasInsurances is set) less the coupon; this
        // is negative when the coupon is larger.
        long extras = expenses.invoiceDeliveryAmount.price.priceValue
                + (expenses.hasInsurances ? expenses.insuranceAmount.price.priceValue : 0)
                - expenses.couponAmount.price.priceValue;
        // Worked example: main 50000, sub 0, options 2000 and 300, delivery 1000, insurance 500
        // and coupon 2000 give extras of -500. With one price shown, the main is 52000 - 500 =
        // 51500 and the sub 300. With two shown, the main is 52000 and the sub 300 - 500 = -200,
        // which copy turns into 0.
        expenses.displayMainOrderPrice = copy(expenses.mainTotalPrice, main + (isNeedShowTwoPrice ? 0 : extras));
        expenses.displaySubOrderPrice = copy(expenses.subTotalPrice, sub + (isNeedShowTwoPrice ? extras : 0));
    }

    /**
     * Builds a new price model with the source's currency and exchange and the value floored at 0,
     * leaving the source unchanged, so a display total is never negative.
     */
    private static HotelTinyPriceViewModel copy(HotelTinyPriceViewModel price, long value) {
        HotelTinyPriceViewModel model = new HotelTinyPriceViewModel();
        model.currency = price.currency;
        model.exchange = price.exchange;
        model.price = new PriceType(Math.max(0, value));
        return model;
    }
}
