package ctrip.sender.flight.global.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.sender.flight.global.model.FlightIntlProductViewModel;
import ctrip.sender.flight.global.model.IntlFlightPolicyInfoViewModel;
import ctrip.sender.flight.global.model.IntlFlightSegmentDetailViewModel;
import ctrip.viewcache.PageTagConstant;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The fare page of an international itinerary: its route, dates and trip, the flights of each
 * leg (with the journey time of each, departDuration and arriveDuration), the policies offered
 * (showPolicyNum of them shown before "more") and the one picked, the product's attributes, a
 * reminder, and what the list page traced about the pick.
 */
public class IntlFlightDetailSearchCacheBean extends BaseCacheBean {
    public CityModel departCity = new CityModel();
    public CityModel arriveCity = new CityModel();
    public String departDate = "";
    public String returnDate = "";
    public TripTypeEnum tripType = TripTypeEnum.OW;
    public BasicPassengerTypeEnum intlPassengerType = BasicPassengerTypeEnum.Adult;
    public String productID = "";
    public ArrayList<IntlFlightSegmentDetailViewModel> goSegmentDetailList = new ArrayList<IntlFlightSegmentDetailViewModel>();
    public ArrayList<IntlFlightSegmentDetailViewModel> returnSegmentDetailList = new ArrayList<IntlFlightSegmentDetailViewModel>();
    public String departDuration = "";
    public String arriveDuration = "";
    public ArrayList<IntlFlightPolicyInfoViewModel> flightPolicyInfoList = new ArrayList<IntlFlightPolicyInfoViewModel>();
    public IntlFlightPolicyInfoViewModel selectedPolicyInfoViewModel;
    public int showPolicyNum = 0;
    public FlightIntlProductViewModel mProductAttributeInfo = new FlightIntlProductViewModel();
    public String reminderInfo = "";
    public HashMap<String, Object> traceMapFromListCacheBean = new HashMap<String, Object>();
    private final BasicActivityInfoViewModel tourActivityModel = new BasicActivityInfoViewModel();

    /** Hands the trip and the policy picked on to the booking form. */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        if (PageTagConstant.intlFlightDetail_intlFlightOrder_intlFlightDetailToOrder.equals(cacheBeanKey)
                && toCacheBean instanceof IntFlightOrderCacheBean) {
            IntFlightOrderCacheBean order = (IntFlightOrderCacheBean) toCacheBean;
            order.departCity = departCity;
            order.arriveCity = arriveCity;
            order.departDate = departDate;
            order.returnDate = returnDate;
            order.tripType = tripType;
            order.intlPassengerType = intlPassengerType;
            order.goSegmentDetailList = goSegmentDetailList;
            order.returnSegmentDetailList = returnSegmentDetailList;
            order.departDuration = departDuration;
            order.arriveDuration = arriveDuration;
            if (selectedPolicyInfoViewModel != null) {
                order.policyInfoViewModel = selectedPolicyInfoViewModel;
                order.flightPackageList = selectedPolicyInfoViewModel.flightPackageList;
                order.airlinePassengerCardList = selectedPolicyInfoViewModel.airlinePassengerCardList;
                order.tempOrderViewModel.isShowTempOrderBtn = selectedPolicyInfoViewModel.isShowTempOrderBtn;
            }
        }
    }

    /** The activity the fares of this itinerary carry (of kind NoActivity when none). */
    public BasicActivityInfoViewModel getTourActivityModel() {
        return tourActivityModel;
    }
}
