package ctrip.sender.flight.inland.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.database.AppConfigDb;
import ctrip.business.enumclass.FlightInvoiceTypeEnum;
import ctrip.business.util.SystemParamUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.business.viewmodel.PersonModel;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.enumclass.FlightPackageTypeEnum;
import ctrip.sender.flight.inland.model.InvoiceInfoViewModel;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.viewmodel.AirlinePassengerCardViewModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.model.FlightFilterModel;
import ctrip.sender.flight.board.model.BasicDescriptionViewModel;
import ctrip.sender.flight.common.model.FlightOrderPaymentViewModel;
import ctrip.sender.flight.common.model.FlightOrderResultViewModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.inland.model.FlightDetailViewModel;
import ctrip.sender.flight.inland.model.FlightInlandCartridViewModel;
import ctrip.sender.flight.inland.model.FlightOrderViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.flight.inland.model.FlightSegmentDetailViewModel;
import ctrip.sender.flight.inland.model.FlightSubmitPositionViewModel;
import ctrip.viewcache.UserRecordUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The inland detail and booking pages: the route and dates (yyyyMMdd), the trip type, the
 * package settings, the activity and package the booking came with, and the trace of the choices
 * made on the way (for the action log).
 */
public class FlightDetailBaseCacheBean extends BaseCacheBean {
    public CityModel departCity = new CityModel();
    public CityModel arriveCity = new CityModel();
    public String departDate = "";
    public String returnDate = "";
    public TripTypeEnum tripType = TripTypeEnum.OW;
    public FlightInlandCartridViewModel cartridViewModel = new FlightInlandCartridViewModel();
    public String activityname = "";
    public String packagename = "";
    public HashMap<String, Object> traceMap = new HashMap<String, Object>();
    /** opened from the combined round-trip list (both legs booked together) */
    public boolean isCombineRound = false;
    /** opened from the itinerary (transfer) list, and the city changed at ("" for none) */
    public boolean isItineraryMode = false;
    public String stopCity = "";
    /** the booking being filled in */
    public FlightOrderViewModel flightOrderViewModel = new FlightOrderViewModel();
    /** the cabin class asked on the search form */
    public FlightFilterModel flightFilterModel = new FlightFilterModel();
    /** opened from a web page (back returns there), and a HuiXuan (pay later) flight */
    public boolean isFromH5 = false;
    public boolean isHxFlight = false;
    /** a flight to or from Tibet (passengers need an ID card) */
    public boolean isTibetFlight = false;
    /** the booking takes an additional coupon, and the code last typed */
    public boolean supportAdditionalCoupon = false;
    public String lastInputAdditionalCouponCode = "";
    /** the note of a waiting-list fare, the invoice notes, the service promise's pictures */
    public BasicDescriptionViewModel inWaitingDesc = new BasicDescriptionViewModel();
    public ArrayList<BasicDescriptionViewModel> invoiceDescList = new ArrayList<BasicDescriptionViewModel>();
    public String promiseImageUrl = "";
    public String promiseDetailImageUrl = "";
    /** the device the booking is made on, as the order takes it */
    public String customerInfoDesc = "";
    /** the activities of the fares, at most one of each kind */
    public ArrayList<BasicActivityInfoViewModel> tourActivityList = new ArrayList<BasicActivityInfoViewModel>();
    /** the airlines' frequent-flyer cards the passengers may add, for the outbound and the return flight */
    public ArrayList<AirlinePassengerCardViewModel> airlinePassengerCardListGo = new ArrayList<AirlinePassengerCardViewModel>();
    public ArrayList<AirlinePassengerCardViewModel> airlinePassengerCardListReturn = new ArrayList<AirlinePassengerCardViewModel>();
    /** the order the submit made, and how it is paid */
    public FlightOrderResultViewModel flightOrderResultInfoModel = new FlightOrderResultViewModel();
    public FlightOrderPaymentViewModel flightOrderPaymentInfoModel = new FlightOrderPaymentViewModel();
    /** where the device was when the booking was submitted */
    public FlightSubmitPositionViewModel flightSubmitPositionModel = new FlightSubmitPositionViewModel();
    /** the payment ways the order allows (pay type and sub type flags) and refuses */
    public int payTypeList = 0;
    public int subPayType = 0;
    public ArrayList<ctrip.business.payment.model.BlackPaymentWayEntityModel> blackPaymentList = new ArrayList<ctrip.business.payment.model.BlackPaymentWayEntityModel>();
    /** the fare last picked and its chosen packages (see packageKey) */
    private String lastSelectTravelPkg = "";

    /** Hands the route, dates and trip type on to the return list and to the order result page, and the order made and the booking's gift activity to the latter. */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        if (toCacheBean instanceof FlightListBaseCacheBean) {
            FlightListBaseCacheBean list = (FlightListBaseCacheBean) toCacheBean;
            list.departCity = departCity;
            list.arriveCity = arriveCity;
            list.departDate = departDate;
            list.returnDate = returnDate;
            list.tripType = tripType;
        }
        if (toCacheBean instanceof FlightOrderResultCacheBean) {
            FlightOrderResultCacheBean result = (FlightOrderResultCacheBean) toCacheBean;
            result.departCity = departCity;
            result.arriveCity = arriveCity;
            result.departDate = departDate;
            result.returnDate = returnDate;
            result.tripType = tripType;
            result.flightOrderResultInfoModel = flightOrderResultInfoModel;
            result.tourActivityModel = getTourActivityModel(BasicActivityInfoViewModel.ActivityType.DescriptionText, false, false);
        }
    }

    /**
     * The trip as the web pages opened after booking take it: flight numbers, departure times and
     * airports of the first outbound and (when given) first return segment, and the cities.
     */
    public HashMap<String, String> getFlightToH5ParamModel(FlightDetailViewModel goViewModel, FlightDetailViewModel returnViewModel) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("departCityCode", departCity.cityCode);
        params.put("arriveCityCode", arriveCity.cityCode);
        putSegment(params, "go", goViewModel);
        putSegment(params, "back", returnViewModel);
        return params;
    }

    private static void putSegment(HashMap<String, String> params, String prefix, FlightDetailViewModel viewModel) {
        if (viewModel == null || viewModel.flightSegmentList == null || viewModel.flightSegmentList.isEmpty()) {
            return;
        }
        FlightSegmentDetailViewModel segment = viewModel.flightSegmentList.get(0);
        params.put(prefix + "FlightNo", segment.flightNo);
        params.put(prefix + "DepartTime", segment.departDateTime);
        params.put(prefix + "DepartAirport", segment.departureAirportCode);
        params.put(prefix + "ArriveAirport", segment.arrivalAirportCode);
    }

    /**
     * The activity of the kind the fares carry, or one of kind NoActivity. The flags (delay
     * insurance chosen, gift-card delivery) are the booking page's state; the fares carry at most
     * one activity of each kind, so they do not change the choice.
     */
    public BasicActivityInfoViewModel getTourActivityModel(BasicActivityInfoViewModel.ActivityType type,
                                                           boolean isDelayInsuranceSelected, boolean isGiftCardDispatch) {
        for (BasicActivityInfoViewModel activity : tourActivityList) {
            if (activity.activityType == type) {
                return activity;
            }
        }
        return new BasicActivityInfoViewModel();
    }

    /** Remembers the fare picked and the packages chosen on it. */
    public void saveLastSelectTravelPkg(FlightPolicyInfoViewModel policy) {
        lastSelectTravelPkg = packageKey(policy);
    }

    /** Whether the fare and its chosen packages are those last remembered. */
    public boolean isMatchedLastSelectedPackage(FlightPolicyInfoViewModel policy) {
        return packageKey(policy).equals(lastSelectTravelPkg);
    }

    /** Whether booking the fare asks the order check first: its fare or packages differ from those last remembered. */
    public boolean isNeedSendServices(FlightPolicyInfoViewModel policy) {
        return !isMatchedLastSelectedPackage(policy);
    }

    /** the fare's product and policy id and the types of the packages chosen to buy */
    private static String packageKey(FlightPolicyInfoViewModel policy) {
        if (policy == null) {
            return "";
        }
        StringBuilder key = new StringBuilder(policy.productID).append('/').append(policy.policyId);
        for (FlightPackageViewModel pkg : policy.flightCartridgeModel) {
            if (pkg.isSelectBuy) {
                key.append('|').append(pkg.packageType.getValue());
            }
        }
        return key.toString();
    }

    /** the name the booking inputs are kept under for the user's next booking */
    private static final String RECORD_NAME = "FlightDetailBaseCacheBean";

    /** the keys of the inputs kept from the user's last booking, as the booking page reads them */
    private static final String[] RECORD_KEYS = {"KEY_COMMON_CONTACT", "lastInvoiceTitle", "lastInvoiceType",
            "lastIsSelectBuyInsurance", "last_is_select_buy_insurance_multiple", "lastIsSelectBuyInsuranceForDelay", "lastDispatchType"};

    /** the passengers of the last booking made in this run of the app */
    private static ArrayList<PersonModel> lastPassengerList = new ArrayList<PersonModel>();

    /**
     * The inputs kept from the user's last booking, under the keys the booking page reads
     * (KEY_COMMON_CONTACT: the contact phone; the invoice title and type; whether each insurance
     * was bought; the delivery way; lastPassengerList: the passengers).
     */
    public HashMap<String, Object> getAllRecordData() {
        HashMap<String, Object> data = new HashMap<String, Object>();
        for (String key : RECORD_KEYS) {
            String value = UserRecordUtil.getInstance().getSelectRecord(RECORD_NAME, key);
            if (value != null) {
                data.put(key, value);
            }
        }
        data.put("lastPassengerList", new ArrayList<PersonModel>(lastPassengerList));
        return data;
    }

    /** Keeps the booking's contact phone for the user's next booking. */
    public void saveToRecordByContactPhone() {
        UserRecordUtil.getInstance().saveSelectRecord(RECORD_NAME, "KEY_COMMON_CONTACT", flightOrderViewModel.contactMobile);
    }

    /** Keeps the booking's passengers for the user's next booking. */
    public void savePassenger() {
        lastPassengerList = new ArrayList<PersonModel>(flightOrderViewModel.passengerList);
    }

    /** Keeps the invoice title and type (1 package, 2 balance) of the booking's delivery. */
    public void saveLastInvoiceTitleToRecord() {
        InvoiceInfoViewModel invoice = flightOrderViewModel.dispatchModel.invoiceInfoViewModel;
        if (invoice == null) {
            return;
        }
        UserRecordUtil.getInstance().saveSelectRecord(RECORD_NAME, "lastInvoiceTitle", invoice.invoiceTitle);
        if (invoice.selectedInvoiceType != null && invoice.selectedInvoiceType != FlightInvoiceTypeEnum.NULL) {
            UserRecordUtil.getInstance().saveSelectRecord(RECORD_NAME, "lastInvoiceType", String.valueOf(invoice.selectedInvoiceType.getValue()));
        }
    }

    /** Keeps the booking's delivery way. */
    public void saveInlandLastDispatchModelToRecord() {
        EFlightDeliveryType type = flightOrderViewModel.dispatchModel.selectDispatchType;
        UserRecordUtil.getInstance().saveSelectRecord(RECORD_NAME, "lastDispatchType", type == null ? "" : type.getName());
    }

    /** Keeps whether the air accident insurance was bought (a fare with one insurance). */
    public void saveLastIsSelectBuyInsuranceToRecord() {
        UserRecordUtil.getInstance().saveSelectRecord(RECORD_NAME, "lastIsSelectBuyInsurance", packageBought(FlightPackageTypeEnum.FLIGHT_PACKAGE_INSURANCE));
    }

    /** Keeps whether the air accident insurance was bought (a fare with several packages). */
    public void saveLastIsSelectBuyInsurance2ToRecord() {
        UserRecordUtil.getInstance().saveSelectRecord(RECORD_NAME, "last_is_select_buy_insurance_multiple", packageBought(FlightPackageTypeEnum.FLIGHT_PACKAGE_INSURANCE));
    }

    /** Keeps whether the delay insurance was bought. */
    public void saveLastIsSelectBuyInsuranceForDelayToRecord() {
        UserRecordUtil.getInstance().saveSelectRecord(RECORD_NAME, "lastIsSelectBuyInsuranceForDelay", packageBought(FlightPackageTypeEnum.FLIGHT_PACKAGE_DELAYINSURANCE));
    }

    /** The delay insurance's activity: its title and the amount given per passenger and flight (SystemParamUtil.KEY_DELAYINSURANCE_ACTIVITY). */
    public String[] getInsuranceActivity() {
        String value = AppConfigDb.getSystemParamValue(SystemParamUtil.KEY_DELAYINSURANCE_ACTIVITY);
        String[] parts = value == null ? new String[0] : value.split("\\|");
        return parts.length >= 2 ? parts : new String[]{"", "0"};
    }

    /** Whether the delay insurance comes with an activity that gives an amount. */
    public boolean hasInsuranceActivity() {
        return StringUtil.toInt(getInsuranceActivity()[1]) > 0;
    }

    /** "1" when a package of the type is chosen to buy, else "0" */
    private String packageBought(FlightPackageTypeEnum type) {
        for (FlightPackageViewModel pkg : flightOrderViewModel.flightPackageList) {
            if (pkg != null && pkg.packageType == type && pkg.isSelectBuy) {
                return "1";
            }
        }
        return "0";
    }
}
