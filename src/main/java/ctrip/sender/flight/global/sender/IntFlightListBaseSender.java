/*
 * Builds the international list and detail requests from a cache bean, sends them through the
 * inherited senderService, and copies each accepted answer back into the bean. The go and return
 * list senders reach sendListSearch through the one shared instance and pass the page they want.
 * The bean's list, pageIndex and counts written here are what their next refresh or load-more
 * reads. The detail search fills the fare page's bean with both legs, built by segments and
 * journey, and with its policies, the first one preselected. An answer refused by
 * FlightCheckInListSender.accepted leaves the bean unchanged.
 */
package ctrip.sender.flight.global.sender;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.intFlight.FlightIntlDetailSearchRequest;
import ctrip.business.intFlight.FlightIntlDetailSearchResponse;
import ctrip.business.intFlight.FlightIntlListSearchRequest;
import ctrip.business.intFlight.FlightIntlListSearchResponse;
import ctrip.business.intFlight.model.FlightIntlItineraryInformationModel;
import ctrip.business.intFlight.model.FlightIntlSegmentInformationModel;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.flightCommon.model.FlightIntlPolicyDetailInformationModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.sender.FlightCheckInListSender;
import ctrip.sender.flight.global.bean.IntFlightListBaseCacheBean;
import ctrip.sender.flight.global.bean.IntlFlightDetailSearchCacheBean;
import ctrip.sender.flight.global.model.IntlFlightPolicyInfoViewModel;
import ctrip.sender.flight.global.model.IntlFlightSegmentDetailViewModel;
import ctrip.sender.flight.global.model.IntlFlightSegmentListViewModel;

import java.util.ArrayList;

/**
 * Sender of the international flight list (FlightIntlListSearch 11000101: a page of the
 * itineraries of the route and day, sorted and filtered as the bean holds) and of the fare page of
 * the itinerary picked (FlightIntlDetailSearch 11000201: its flights and policies).
 */
public class IntFlightListBaseSender extends Sender {
    /**
     * Rows asked per page; the go and return senders ask for the next page as the bean's pageIndex
     * plus one.
     */
    static final int PAGE_SIZE = 20;
    /**
     * Lazily created on the first getInstance call and shared by the go and return list senders.
     */
    private static IntFlightListBaseSender instance;

    public static IntFlightListBaseSender getInstance() {
        if (instance == null) {
            instance = new IntFlightListBaseSender();
        }
        return instance;
    }

    /**
     * Searches page pageIndex of the itineraries into the bean (the first page replaces the list,
     * later pages add to it). goProductID is the outbound itinerary on a return list ("" else).
     */
    SenderResultModel sendListSearch(final IntFlightListBaseCacheBean cacheBean, final String departCityCode,
                                     final String arriveCityCode, String departDate, String returnDate,
                                     String goProductID, final int pageIndex, String tokenNumber, String methodName) {
        // The check fails for a null bean or an empty departure or arrival city code and puts its
        // message into the result; the request is only built and sent when isCanSender holds
        // afterwards.
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (cacheBean == null || StringUtil.isEmpty(departCityCode) || StringUtil.isEmpty(arriveCityCode)) {
                    errInfo.append("cacheBean and city codes can't be empty");
                    return false;
                }
                return true;
            }
        }, methodName);
        if (resultModel.isCanSender()) {
            FlightIntlListSearchRequest request = new FlightIntlListSearchRequest();
            // Trip type, class filter, sort and passenger type are read from the bean, so the
            // caller must set them first; a null among them throws when dereferenced here. The
            // first-page search methods of the go and return senders store their arguments into
            // the bean before calling.
            request.tripType = cacheBean.tripType.getValue();
            request.departCityCode = departCityCode;
            request.arriveCityCode = arriveCityCode;
            // Null dates and token become empty strings, so the request never carries null for
            // them; goProductID is passed through unchanged, and the outbound list gives "".
            request.departDate = departDate == null ? "" : departDate;
            request.returnDate = returnDate == null ? "" : returnDate;
            request.goProductID = goProductID;
            request.flightClass = cacheBean.intFlightFilterModel.selectIntFlightClass.dataValue;
            request.onlyDirect = cacheBean.intFlightFilterModel.isOnlySearchDirectFlight;
            request.sortType = cacheBean.flightSortType.getValue();
            request.passengerType = cacheBean.intlPassengerType.getValue();
            request.pageIndex = pageIndex;
            request.pageSize = PAGE_SIZE;
            request.tokenNumber = tokenNumber == null ? "" : tokenNumber;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    FlightIntlListSearchResponse response = (FlightIntlListSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    // A refused answer returns false before any bean field changes, so the list
                    // held stays as it was.
                    if (!FlightCheckInListSender.accepted(senderTask, index, response.result, response.resultMessage)) {
                        return false;
                    }
                    // Page 1 (or lower) starts a new list and later pages append: a refresh asks
                    // page 1 and clears, while load-more with pageIndex 1 asks page 2 and adds its
                    // rows after the first 20.
                    if (pageIndex <= 1) {
                        cacheBean.intFlightInforItemList.clear();
                    }
                    for (FlightIntlItineraryInformationModel itinerary : response.itineraryList) {
                        IntlFlightSegmentListViewModel row = new IntlFlightSegmentListViewModel();
                        row.setViewModelFromServiceModel(itinerary);
                        cacheBean.intFlightInforItemList.add(row);
                    }
                    // Saved only after an accepted answer, so a failed load-more leaves pageIndex
                    // as it was and the same page is asked again next time.
                    cacheBean.pageIndex = pageIndex;
                    // totalCount and hasMoreFlight come straight from the server, not from
                    // counting the rows held.
                    cacheBean.totalCount = response.totalCount;
                    cacheBean.hasMoreFlight = response.hasMore;
                    cacheBean.timeline = response.timeline;
                    cacheBean.tokenNumber = response.tokenNumber;
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    /**
     * The flights and policies of the itinerary picked into the fare page's bean (on a return list
     * the product is the whole round trip).
     */
    public SenderResultModel sendIntFlightDetail(final IntlFlightDetailSearchCacheBean cacheBean, final IntlFlightSegmentListViewModel selected) {
        // Rejects a null bean or a null picked row before any of their fields is read.
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null || selected == null, "cacheBean and the flight picked can't be null", "sendIntFlightDetail");
        if (resultModel.isCanSender()) {
            FlightIntlDetailSearchRequest request = new FlightIntlDetailSearchRequest();
            // The picked row's productID selects the itinerary; trip and passenger types come from
            // the fare page's bean, which must already hold them.
            request.productID = selected.productID;
            request.tripType = cacheBean.tripType.getValue();
            request.passengerType = cacheBean.intlPassengerType.getValue();
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    FlightIntlDetailSearchResponse response = (FlightIntlDetailSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    if (!FlightCheckInListSender.accepted(senderTask, index, response.result, response.resultMessage)) {
                        return false;
                    }
                    cacheBean.productID = selected.productID;
                    // Each leg is converted on its own; when a leg's list is empty, segments gives
                    // an empty list and journey gives "".
                    cacheBean.goSegmentDetailList = segments(response.goSegmentList);
                    cacheBean.returnSegmentDetailList = segments(response.returnSegmentList);
                    cacheBean.departDuration = journey(response.goSegmentList);
                    cacheBean.arriveDuration = journey(response.returnSegmentList);
                    // Cleared before filling, so a second detail search replaces the policies
                    // instead of appending to the previous product's.
                    cacheBean.flightPolicyInfoList.clear();
                    for (FlightIntlPolicyDetailInformationModel policy : response.policyList) {
                        IntlFlightPolicyInfoViewModel policyModel = new IntlFlightPolicyInfoViewModel();
                        policyModel.productID = selected.productID;
                        policyModel.setViewModelFromServiceModel(policy);
                        // Display texts are derived after conversion: the ticket price text, and a
                        // tax text that falls back to a fixed unknown-tax label when
                        // taxPrice.priceValue is 0 or below, so a zero tax shows as unknown rather
                        // than as ¥0.
                        policyModel.priceModel.price4Display = policyModel.priceModel.ticketPrice.getPriceValueForDisplay();
                        policyModel.taxPrice4Display = policyModel.priceModel.taxPrice.priceValue > 0
                                ? "税¥" + policyModel.priceModel.taxPrice.getPriceValueForDisplay() : "税费未知";
                        cacheBean.flightPolicyInfoList.add(policyModel);
                    }
                    // The first policy is preselected; with no policies the selection is null.
                    cacheBean.selectedPolicyInfoViewModel = cacheBean.flightPolicyInfoList.isEmpty() ? null : cacheBean.flightPolicyInfoList.get(0);
                    cacheBean.showPolicyNum = response.showPolicyNum;
                    cacheBean.mProductAttributeInfo.attmap = response.attmap;
                    cacheBean.reminderInfo = response.reminderInfo;
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    /** The flights of a leg, each followed by the connection to the next one. */
    static ArrayList<IntlFlightSegmentDetailViewModel> segments(ArrayList<FlightIntlSegmentInformationModel> list) {
        // One detail row per segment, in the order the server lists them.
        ArrayList<IntlFlightSegmentDetailViewModel> models = new ArrayList<IntlFlightSegmentDetailViewModel>();
        for (int i = 0; i < list.size(); i++) {
            IntlFlightSegmentDetailViewModel model = new IntlFlightSegmentDetailViewModel();
            model.setViewModelFromServiceModel(list.get(i));
            // Every row but the last is marked as connecting, naming the next segment's departure
            // airport; the last row keeps its model defaults for these fields.
            if (i + 1 < list.size()) {
                model.isConnectingFlight = true;
                model.connectingFlightInfo = "在" + list.get(i + 1).departAirportName + "转机";
                // Wait is (next departTime minus this arriveTime) in milliseconds divided by
                // 60000, truncated to whole minutes: arriving 10:00 and leaving 12:30 gives 150,
                // then formatted by convertMinutesToTimeStr.
                long wait = (DateUtil.parseCalendar(list.get(i + 1).departTime).getTimeInMillis()
                        - DateUtil.parseCalendar(list.get(i).arriveTime).getTimeInMillis()) / 60000;
                model.standingTime4Display = "停留" + FlightCommUtil.convertMinutesToTimeStr((int) wait);
            }
            models.add(model);
        }
        return models;
    }

    /** The flying and waiting time of a leg, from its first departure to its last arrival. */
    static String journey(ArrayList<FlightIntlSegmentInformationModel> list) {
        // Total minutes of the leg are built up over its segments in list order.
        int minutes = 0;
        for (int i = 0; i < list.size(); i++) {
            minutes += list.get(i).flyMinutes;
            if (i + 1 < list.size()) {
                // Adds each segment's flyMinutes plus the wait before the next one, counted as in
                // segments: flights of 120 and 300 minutes with a 90-minute connection give 510.
                minutes += (int) ((DateUtil.parseCalendar(list.get(i + 1).departTime).getTimeInMillis()
                        - DateUtil.parseCalendar(list.get(i).arriveTime).getTimeInMillis()) / 60000);
            }
        }
        // An empty leg gives "" rather than the text for zero minutes.
        return list.isEmpty() ? "" : FlightCommUtil.convertMinutesToTimeStr(minutes);
    }
}
