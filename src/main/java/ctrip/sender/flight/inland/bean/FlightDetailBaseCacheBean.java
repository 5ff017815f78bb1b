package ctrip.sender.flight.inland.bean;

import ctrip.base.BaseCacheBean;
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
    /** the fare last picked and its chosen packages (see packageKey) */
    private String lastSelectTravelPkg = "";

    /** Hands the route, dates and trip type on to the return list and to the order result page. */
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

    /** The inputs kept from the user's last booking, under the keys the booking page reads (KEY_COMMON_CONTACT: the contact phone). */
    public HashMap<String, Object> getAllRecordData() {
        HashMap<String, Object> data = new HashMap<String, Object>();
        String contact = UserRecordUtil.getInstance().getSelectRecord(RECORD_NAME, "KEY_COMMON_CONTACT");
        if (contact != null) {
            data.put("KEY_COMMON_CONTACT", contact);
        }
        return data;
    }

    /** Keeps the booking's contact phone for the user's next booking. */
    public void saveToRecordByContactPhone() {
        UserRecordUtil.getInstance().saveSelectRecord(RECORD_NAME, "KEY_COMMON_CONTACT", flightOrderViewModel.contactMobile);
    }
}
