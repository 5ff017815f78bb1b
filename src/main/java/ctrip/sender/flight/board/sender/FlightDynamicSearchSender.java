/*
 * Runs the flight status search in two forms, by route or by flight number. Each public method
 * fills a FlightDynamicSearchRequest and passes it to the shared send, which checks the request
 * according to the search type, cuts the date to 8 characters and, on success, replaces the search
 * bean's result list along with the search type, day and flight number. A second path fetches the
 * user's followed flights into a caller's list. Detail lookups for a followed flight are forwarded
 * to FlightDynamicDetailSender.sendDetailSearch.
 */
package ctrip.sender.flight.board.sender;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.flight.FlightAttentionSearchRequest;
import ctrip.business.flight.FlightAttentionSearchResponse;
import ctrip.business.flight.model.FlightAttentionInformationModel;
import ctrip.business.flight.FlightDynamicSearchRequest;
import ctrip.business.flight.FlightDynamicSearchResponse;
import ctrip.business.flight.model.FlightDynamicInformationModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.CityModel;
import ctrip.enumclass.FlightDynamicSearchTypeEnum;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.board.bean.FlightDynamicDetailCacheBean;
import ctrip.sender.flight.board.bean.FlightDynamicSearchCacheBean;
import ctrip.sender.flight.board.model.AttentionFlightViewModel;
import ctrip.sender.flight.board.model.FlightDynamicInfoViewModel;

import java.util.ArrayList;

/**
 * Sender of the flight status search (FlightDynamicSearch 10000401): the flights of a day by route
 * or by flight number into the search bean's flightDynamicInfoList; the flights the user follows
 * (FlightAttentionSearch 10000501) and the detail of one of them.
 */
public class FlightDynamicSearchSender extends Sender {
    /**
     * Created lazily by getInstance and reused afterwards.
     */
    private static FlightDynamicSearchSender instance;

    /**
     * Private, so callers must go through getInstance.
     */
    private FlightDynamicSearchSender() {
    }

    public static FlightDynamicSearchSender getInstance() {
        if (instance == null) {
            instance = new FlightDynamicSearchSender();
        }
        return instance;
    }

    /** The flights between the two places (their airports when they have one, else their cities) on the day (yyyyMMdd). */
    public SenderResultModel sendFlightDynamicSearchByAirportCodeWithFlightDynamicSearchCacheBean(
            FlightDynamicSearchCacheBean cacheBean, CityModel departCity, CityModel arriveCity, String searchDate) {
        FlightDynamicSearchRequest request = new FlightDynamicSearchRequest();
        // A route search sends city and airport codes for both ends; the check accepts either code
        // of a place, so a city with no airport still qualifies.
        request.searchType = FlightDynamicSearchTypeEnum.FORM_TAKEOFFLANDINGSITE.getValue();
        request.departCityCode = departCity == null ? "" : departCity.cityCode;
        request.departAirportCode = departCity == null ? "" : departCity.airportCode;
        request.arriveCityCode = arriveCity == null ? "" : arriveCity.cityCode;
        request.arriveAirportCode = arriveCity == null ? "" : arriveCity.airportCode;
        // A null date becomes empty, so the length check in send cannot hit a null.
        request.searchDate = searchDate == null ? "" : searchDate;
        return send(cacheBean, request, FlightDynamicSearchTypeEnum.FORM_TAKEOFFLANDINGSITE,
                "sendFlightDynamicSearchByAirportCodeWithFlightDynamicSearchCacheBean");
    }

    /** The flight with the number on the day (yyyyMMdd). */
    public SenderResultModel sendFlightDynamicSearchByFlightNoWithFlightDynamicSearchCacheBean(
            FlightDynamicSearchCacheBean cacheBean, String flightNo, String searchDate) {
        FlightDynamicSearchRequest request = new FlightDynamicSearchRequest();
        request.searchType = FlightDynamicSearchTypeEnum.FORM_FLIGHTNO.getValue();
        // The flight number is trimmed and upper-cased, so " ab123 " is sent as "AB123" and is
        // also what is stored in the bean on success.
        request.flightNo = flightNo == null ? "" : flightNo.trim().toUpperCase();
        request.searchDate = searchDate == null ? "" : searchDate;
        return send(cacheBean, request, FlightDynamicSearchTypeEnum.FORM_FLIGHTNO,
                "sendFlightDynamicSearchByFlightNoWithFlightDynamicSearchCacheBean");
    }

    /**
     * Shared by both search forms; searchType chooses which fields the check demands and is stored
     * in the bean with the results.
     */
    private SenderResultModel send(final FlightDynamicSearchCacheBean cacheBean, final FlightDynamicSearchRequest request,
                                   final FlightDynamicSearchTypeEnum searchType, String methodName) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                // Only the length is checked here, not the digits; anything of 8 or more
                // characters passes and is cut below.
                if (cacheBean == null || request.searchDate.length() < 8) {
                    errInfo.append("cacheBean and a yyyyMMdd date are needed");
                    return false;
                }
                boolean byRoute = searchType == FlightDynamicSearchTypeEnum.FORM_TAKEOFFLANDINGSITE;
                // Because && binds tighter than ||, a route search fails when both departure codes
                // are empty or both arrival codes are empty. For example, departCityCode "BJS"
                // with an empty departAirportCode passes the departure side.
                if (byRoute ? StringUtil.isEmpty(request.departCityCode) && StringUtil.isEmpty(request.departAirportCode)
                        || StringUtil.isEmpty(request.arriveCityCode) && StringUtil.isEmpty(request.arriveAirportCode)
                        : StringUtil.isEmpty(request.flightNo)) {
                    errInfo.append(byRoute ? "both places are needed" : "flightNo can't be empty");
                    return false;
                }
                return true;
            }
        }, methodName);
        if (resultModel.isCanSender()) {
            // The date is cut only after the check has passed, so a failed check leaves the
            // caller's request as it was.
            request.searchDate = request.searchDate.substring(0, 8);
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    FlightDynamicSearchResponse response = (FlightDynamicSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    // The rows are collected in a new list and assigned at the end, so the bean's
                    // old list stays in place until the answer is fully converted.
                    ArrayList<FlightDynamicInfoViewModel> flights = new ArrayList<FlightDynamicInfoViewModel>();
                    for (FlightDynamicInformationModel flight : response.flightList) {
                        FlightDynamicInfoViewModel row = new FlightDynamicInfoViewModel();
                        row.setViewModelFromServiceModel(flight);
                        flights.add(row);
                    }
                    cacheBean.searchType = searchType;
                    cacheBean.searchDate = request.searchDate;
                    // A route search never sets request.flightNo, so the bean gets whatever value
                    // the request holds by default.
                    cacheBean.flightNo = request.flightNo;
                    cacheBean.flightDynamicInfoList = flights;
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    // A failed call leaves the bean's previous results, type and day untouched.
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    /** The followed flights into the list (emptied first). */
    public SenderResultModel sendAttentionFlightSearchFromMainFragment(ArrayList<AttentionFlightViewModel> attentionFlights) {
        // The caller's list is emptied and refilled only when the answer arrives successfully.
        return sendAttentionSearch(attentionFlights, "sendAttentionFlightSearchFromMainFragment");
    }

    /** The followed flights into the search bean's attentionFlightList. */
    public SenderResultModel sendAttentionFlightSearchWithFlightDynamicSearchCacheBean(FlightDynamicSearchCacheBean cacheBean) {
        // The bean's own attentionFlightList is passed by reference, so it is refilled in place.
        return sendAttentionSearch(cacheBean.attentionFlightList, "sendAttentionFlightSearchWithFlightDynamicSearchCacheBean");
    }

    /** The detail of a followed flight into the detail bean. */
    public SenderResultModel sendFlightDynamicDetailSearchWithFlightDynamicSearchCacheBean(FlightDynamicDetailCacheBean cacheBean, AttentionFlightViewModel flight) {
        // Searches the detail of a followed flight using its attentionDate as the day; only that
        // date's first 8 characters are used.
        return FlightDynamicDetailSender.getInstance().sendDetailSearch(cacheBean, flight.flightNo, flight.departureAirportCode,
                flight.arrivalAirportCode, flight.attentionDate, "sendFlightDynamicDetailSearchWithFlightDynamicSearchCacheBean");
    }

    /**
     * Fetches every followed flight with an empty request (the server decides whose list to
     * return) and rebuilds the given list from the answer.
     */
    private SenderResultModel sendAttentionSearch(final ArrayList<AttentionFlightViewModel> attentionFlights, String methodName) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                // Only the target list is required; the request itself carries no fields to check.
                if (attentionFlights == null) {
                    errInfo.append("a list to fill is needed");
                    return false;
                }
                return true;
            }
        }, methodName);
        if (resultModel.isCanSender()) {
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(new FlightAttentionSearchRequest());
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    FlightAttentionSearchResponse response = (FlightAttentionSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    // The list is cleared only inside the success callback, so a failed call keeps
                    // the old entries on screen.
                    attentionFlights.clear();
                    for (FlightAttentionInformationModel flight : response.attentionList) {
                        AttentionFlightViewModel row = new AttentionFlightViewModel();
                        row.setViewModelFromServiceModel(flight);
                        attentionFlights.add(row);
                    }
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
}
