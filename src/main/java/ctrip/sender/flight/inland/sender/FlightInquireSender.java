package ctrip.sender.flight.inland.sender;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.FlightLowestPriceSearchRequest;
import ctrip.business.flight.FlightLowestPriceSearchResponse;
import ctrip.business.flightCommon.FlightPostProcessRequest;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.enumclass.IntlFlightSortTypeEnum;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.model.FlightFilterModel;
import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;
import ctrip.sender.flight.global.bean.IntFlightListGoCacheBean;
import ctrip.sender.flight.global.sender.IntFlightListGoSender;
import ctrip.sender.flight.inland.bean.FlightInquireCacheBean;
import ctrip.sender.flight.inland.bean.FlightListGoCacheBean;

/**
 * Sender of the flight search form: the searches that open the inland and the international flight list.
 */
public class FlightInquireSender extends Sender {
    private static FlightInquireSender instance;

    private FlightInquireSender() {
    }

    public static FlightInquireSender getInstance() {
        if (instance == null) {
            instance = new FlightInquireSender();
        }
        return instance;
    }

    /**
     * Searches the inland flights of the route (city codes; airport codes narrow it when given) on
     * the day (yyyyMMdd) in the chosen cabin class into the list bean of the outbound trip.
     */
    public SenderResultModel sendFlightSearchGoTrip(FlightListGoCacheBean cacheBean, TripTypeEnum tripType,
                                                    String departCityCode, String arriveCityCode, String departDate,
                                                    FlightFilterSimpleDataModel filterClassSimpleModel,
                                                    String departAirportCode, String arriveAirportCode) {
        if (cacheBean != null && filterClassSimpleModel != null) {
            cacheBean.filterClassSimpleModel = filterClassSimpleModel;
        }
        return FlightListGoSender.getInstance().sendFlightSearch(cacheBean, tripType, departCityCode, arriveCityCode,
                departDate, filterClassSimpleModel == null ? "" : filterClassSimpleModel.dataValue, departAirportCode,
                arriveAirportCode, false, "", "sendFlightSearchGoTrip");
    }

    /**
     * Searches the international itineraries of the route (city codes; the airports are the
     * cities') on the days (yyyyMMdd) in the cabin class chosen for the passenger type into the
     * list bean of the outbound trip, non-stop first.
     */
    public SenderResultModel sendIntlFlightSearchGoTrip(IntFlightListGoCacheBean cacheBean, FlightFilterSimpleDataModel filterClassSimpleModel,
                                                        String departCityCode, String arriveCityCode, String departDate,
                                                        String returnDate, TripTypeEnum tripType, BasicPassengerTypeEnum passengerType,
                                                        String departAirportCode, String arriveAirportCode) {
        FlightFilterModel filterModel = cacheBean == null ? new FlightFilterModel() : cacheBean.intFlightFilterModel;
        if (filterClassSimpleModel != null) {
            filterModel.selectIntFlightClass = filterClassSimpleModel;
        }
        return IntFlightListGoSender.getInstance().sendIntlFlightSearchGoTrip(cacheBean, IntlFlightSortTypeEnum.INTFLIGHT_NONSTOP_PRICE_UP,
                filterModel, departCityCode, arriveCityCode, departDate, returnDate, tripType, passengerType, 1, "",
                "sendIntlFlightSearchGoTrip");
    }

    /**
     * The lowest fare of each of the next 90 days into the form's lowestPriceList, which the form's
     * calendar shows: on the route for the departure day, the other way for the return day.
     */
    public SenderResultModel sendSearch90DaysLowestPrice(final FlightInquireCacheBean cacheBean, final String departCityCode,
                                                         final String arriveCityCode, final boolean isDepart) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null || StringUtil.isEmpty(departCityCode) || StringUtil.isEmpty(arriveCityCode),
                "cacheBean and city codes can't be empty", "sendSearch90DaysLowestPrice");
        if (resultModel.isCanSender()) {
            FlightLowestPriceSearchRequest request = new FlightLowestPriceSearchRequest();
            request.departCityCode = isDepart ? departCityCode : arriveCityCode;
            request.arriveCityCode = isDepart ? arriveCityCode : departCityCode;
            request.startDate = DateUtil.formatCalendar(DateUtil.getCurrentCalendar(), 6);
            request.days = 90;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    cacheBean.lowestPriceList = ((FlightLowestPriceSearchResponse) senderTask.getResponseEntityArr()[index]
                            .getResponse()).lowestPriceList;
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

    /** Tells the server that this client (its id) opened the search form again (13002101). */
    public SenderResultModel sendFlightPostProcessp(final String clientId) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(null, "sendFlightPostProcessp");
        if (resultModel.isCanSender()) {
            FlightPostProcessRequest request = new FlightPostProcessRequest();
            request.clientId = clientId == null ? "" : clientId;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, DONE, apiRequest);
        }
        return resultModel;
    }
}
