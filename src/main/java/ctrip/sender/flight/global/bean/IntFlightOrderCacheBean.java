package ctrip.sender.flight.global.bean;

import android.util.Base64;

import ctrip.base.BaseCacheBean;
import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.viewmodel.AirlinePassengerCardViewModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.model.DispatchImportContentModel;
import ctrip.model.DispatchModel;
import ctrip.model.QTEInfoModel;
import ctrip.sender.flight.board.model.BasicDescriptionViewModel;
import ctrip.sender.flight.common.model.FlightAdditionalCouponViewModel;
import ctrip.sender.flight.common.model.FlightCouponInfoModel;
import ctrip.sender.flight.common.model.FlightOrderPaymentViewModel;
import ctrip.sender.flight.common.model.FlightOrderResultViewModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.common.model.FlightRepeatOrderViewModel;
import ctrip.sender.flight.common.model.FlightSubmitPositionViewModel;
import ctrip.sender.flight.global.model.IntFlightTempOrderViewModel;
import ctrip.sender.flight.global.model.IntlFlightSupportPaymentViewModel;
import ctrip.sender.flight.global.model.IntlFlightPolicyInfoViewModel;
import ctrip.sender.flight.global.model.IntlFlightSegmentDetailViewModel;
import ctrip.sender.flight.inland.model.FlightInvoiceTitleViewModel;
import ctrip.viewcache.PageTagConstant;
import ctrip.viewcache.UserRecordUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The booking form of an international itinerary and policy: the trip (route, dates, flights of
 * each leg), the policy and its packages, the passengers, contact, delivery and invoice, the
 * coupons, the price check (QTE), a temporary order, and the order made with how it is paid. The
 * passengers, contact, insurance choice, delivery and invoice title are kept for the user's next
 * booking (getAllRecordData).
 */
public class IntFlightOrderCacheBean extends BaseCacheBean {
    public CityModel departCity = new CityModel();
    public CityModel arriveCity = new CityModel();
    public String departDate = "";
    public String returnDate = "";
    public TripTypeEnum tripType = TripTypeEnum.OW;
    public BasicPassengerTypeEnum intlPassengerType = BasicPassengerTypeEnum.Adult;
    public ArrayList<IntlFlightSegmentDetailViewModel> goSegmentDetailList = new ArrayList<IntlFlightSegmentDetailViewModel>();
    public ArrayList<IntlFlightSegmentDetailViewModel> returnSegmentDetailList = new ArrayList<IntlFlightSegmentDetailViewModel>();
    public String departDuration = "";
    public String arriveDuration = "";
    public IntlFlightPolicyInfoViewModel policyInfoViewModel = new IntlFlightPolicyInfoViewModel();
    public ArrayList<FlightPackageViewModel> flightPackageList = new ArrayList<FlightPackageViewModel>();
    public FlightPackageViewModel selectedPackageViewModel;
    public ArrayList<AirlinePassengerCardViewModel> airlinePassengerCardList = new ArrayList<AirlinePassengerCardViewModel>();
    public ArrayList<PersonModel> passengerList = new ArrayList<PersonModel>();
    public String contactMobile = "";
    public DispatchModel dispatchModel = new DispatchModel();
    public DispatchImportContentModel dispatchImportContentModel = new DispatchImportContentModel();
    public ArrayList<FlightInvoiceTitleViewModel> invoiceList = new ArrayList<FlightInvoiceTitleViewModel>();
    public FlightCouponInfoModel flightCouponInfoModel = new FlightCouponInfoModel();
    public boolean supportAdditionalCoupon = false;
    public ArrayList<FlightAdditionalCouponViewModel> additionalCouponList = new ArrayList<FlightAdditionalCouponViewModel>();
    public FlightAdditionalCouponViewModel selectedAdditionalCoupon;
    public QTEInfoModel qTEInfoModel = new QTEInfoModel();
    public boolean hasAcceptQTEPrice = false;
    public FlightRepeatOrderViewModel repeatInfoModel = new FlightRepeatOrderViewModel();
    public IntFlightTempOrderViewModel tempOrderViewModel = new IntFlightTempOrderViewModel();
    public FlightSubmitPositionViewModel locationInfo = new FlightSubmitPositionViewModel();
    /** the device the booking is made on, as the order records it */
    public String customerInfoDesc = "";
    public FlightOrderResultViewModel flightOrderResultInfoModel = new FlightOrderResultViewModel();
    public FlightOrderPaymentViewModel flightOrderPaymentInfoModel = new FlightOrderPaymentViewModel();
    /** the payment ways the order allows; null while the order sets no restriction */
    public IntlFlightSupportPaymentViewModel supportPaymentInfoModel;
    public BasicDescriptionViewModel noticeDescModel = new BasicDescriptionViewModel();
    public String promiseImageUrl = "";
    public String promiseDetailImageUrl = "";
    public HashMap<String, Object> traceMap = new HashMap<String, Object>();
    private final BasicActivityInfoViewModel tourActivityModel = new BasicActivityInfoViewModel();

    /** the name the booking inputs are kept under for the user's next booking */
    private static final String RECORD_NAME = "IntFlightOrderCacheBean";

    /** The activity the policy carries (of kind NoActivity when none). */
    public BasicActivityInfoViewModel getTourActivityModel() {
        return tourActivityModel;
    }

    /** The policy's activity of the kind, for the passengers booked (of kind NoActivity when it has none). */
    public BasicActivityInfoViewModel getTourActivityModel(BasicActivityInfoViewModel.ActivityType type, int passengerCount) {
        return tourActivityModel.activityType == type ? tourActivityModel : new BasicActivityInfoViewModel();
    }

    /** Hands the trip and the order made on to the order's result page. */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        if (PageTagConstant.intlFlightOrder_intlFlightResult_intlFlightOrderToResult.equals(cacheBeanKey)
                && toCacheBean instanceof IntFlightOrderResultCacheBean) {
            IntFlightOrderResultCacheBean result = (IntFlightOrderResultCacheBean) toCacheBean;
            result.departCity = departCity;
            result.arriveCity = arriveCity;
            result.departDate = departDate;
            result.returnDate = returnDate;
            result.tripType = tripType;
            result.intlPassengerType = intlPassengerType;
            result.flightOrderResultInfoModel = flightOrderResultInfoModel;
            result.traceMap = traceMap;
            if (!goSegmentDetailList.isEmpty()) {
                IntlFlightSegmentDetailViewModel first = goSegmentDetailList.get(0);
                IntlFlightSegmentDetailViewModel last = goSegmentDetailList.get(goSegmentDetailList.size() - 1);
                result.firstFlightNo = first.flightNo;
                result.firstFlightDepartTime = first.departDateTime;
                result.checkInDate = last.arriveDateTime.length() >= 8 ? last.arriveDateTime.substring(0, 8) : departDate;
                result.checkOutDate = returnDate;
            }
            for (IntlFlightSegmentDetailViewModel segment : goSegmentDetailList) {
                HashMap<String, String> request = new HashMap<String, String>();
                request.put("airportCode", segment.arrivalAirportCode);
                request.put("flightNo", segment.flightNo);
                request.put("arriveTime", segment.arriveDateTime);
                result.flightCarRecommendReqList.add(request);
            }
        }
    }

    /**
     * The inputs kept from the user's last booking: KEY_COMMON_CONTACT (the contact phone),
     * lastPassengerList (the passengers), lastIsSelectBuyInsurance ("1" or "0"), lastInvoiceTitle,
     * lastInvoiceType and lastDispatchType.
     */
    public HashMap<String, Object> getAllRecordData() {
        HashMap<String, Object> data = new HashMap<String, Object>();
        for (String key : new String[]{"KEY_COMMON_CONTACT", "lastIsSelectBuyInsurance", "lastInvoiceTitle", "lastInvoiceType", "lastDispatchType"}) {
            String value = UserRecordUtil.getInstance().getSelectRecord(RECORD_NAME, key);
            if (value != null) {
                data.put(key, value);
            }
        }
        String passengers = UserRecordUtil.getInstance().getSelectRecord(RECORD_NAME, "lastPassengerList");
        if (passengers != null) {
            try {
                data.put("lastPassengerList", new ObjectInputStream(new ByteArrayInputStream(Base64.decode(passengers, Base64.NO_WRAP))).readObject());
            } catch (Exception e) {
                // a record of another version of the passengers is left unread
            }
        }
        return data;
    }

    public void saveContactPhoneToRecord() {
        UserRecordUtil.getInstance().saveSelectRecord(RECORD_NAME, "KEY_COMMON_CONTACT", contactMobile);
    }

    /** Keeps the passengers booked (all their fields) for the next booking. */
    public void savePassengerToRecord() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(new ArrayList<PersonModel>(passengerList));
            out.close();
            UserRecordUtil.getInstance().saveSelectRecord(RECORD_NAME, "lastPassengerList", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            // passengers that cannot be written are not kept
        }
    }

    /** Keeps whether the insurance package was bought ("1") or not ("0"). */
    public void saveLastIsSelectBuyInsuranceToRecord() {
        boolean bought = selectedPackageViewModel != null && selectedPackageViewModel.isSelectBuy;
        UserRecordUtil.getInstance().saveSelectRecord(RECORD_NAME, "lastIsSelectBuyInsurance", bought ? "1" : "0");
    }

    /** Keeps the invoice title and type chosen for the delivery. */
    public void saveInternationalLastInvoiceTitleToRecord() {
        if (dispatchModel != null && dispatchModel.invoiceInfoViewModel != null) {
            UserRecordUtil.getInstance().saveSelectRecord(RECORD_NAME, "lastInvoiceTitle", dispatchModel.invoiceInfoViewModel.invoiceTitle);
            if (dispatchModel.invoiceInfoViewModel.selectedInvoiceType != null) {
                UserRecordUtil.getInstance().saveSelectRecord(RECORD_NAME, "lastInvoiceType",
                        String.valueOf(dispatchModel.invoiceInfoViewModel.selectedInvoiceType.getValue()));
            }
        }
    }

    /** Keeps the way of delivery chosen (lastDispatchType, its name). */
    public void saveInternationalLastDispatchModelToRecord() {
        if (dispatchModel != null && dispatchModel.selectDispatchType != null) {
            UserRecordUtil.getInstance().saveSelectRecord(RECORD_NAME, "lastDispatchType", dispatchModel.selectDispatchType.name());
        }
    }
}
