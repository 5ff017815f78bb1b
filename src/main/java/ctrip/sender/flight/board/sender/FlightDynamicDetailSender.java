/*
 * Builds flight status detail requests and follow or unfollow requests, checks them through the
 * inherited checkValueAndGetSenderResul, and sends them with senderService. The success callbacks
 * write the answer back into the FlightDynamicDetailCacheBean or into the followed flight's view
 * model. Every detail search, including those started from FlightDynamicListSender and
 * FlightDynamicSearchSender, runs through the package-visible sendDetailSearch. That method turns
 * null inputs into empty strings and cuts the date before checking it. Follow and unfollow share
 * sendAttentionOperate and differ only by operate type 1 or 2. Both callbacks pass the server's
 * result to FlightCheckInListSender.accepted before they change any state.
 */
package ctrip.sender.flight.board.sender;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.flight.FlightAttentionOperateRequest;
import ctrip.business.flight.FlightAttentionOperateResponse;
import ctrip.business.flight.FlightDynamicDetailSearchRequest;
import ctrip.business.flight.FlightDynamicDetailSearchResponse;
import ctrip.business.flight.model.CustomerPreFlightItemModel;
import ctrip.business.flight.model.FlightAttentionInformationModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.board.bean.FlightDynamicDetailCacheBean;
import ctrip.sender.flight.board.model.AirportInfoViewModel;
import ctrip.sender.flight.board.model.AttentionFlightViewModel;
import ctrip.sender.flight.checkin.sender.FlightCheckInListSender;

/**
 * Sender of the flight status detail (FlightDynamicDetailSearch 10000601) into the detail bean, and
 * of following and unfollowing the flight (FlightAttentionOperate 10000701).
 */
public class FlightDynamicDetailSender extends Sender {
    /**
     * Created lazily by getInstance; FlightDynamicListSender and FlightDynamicSearchSender reach
     * sendDetailSearch through this same instance.
     */
    private static FlightDynamicDetailSender instance;

    /**
     * Private, so getInstance is the only way to obtain the sender.
     */
    private FlightDynamicDetailSender() {
    }

    public static FlightDynamicDetailSender getInstance() {
        // The first call creates the instance and later calls reuse it.
        if (instance == null) {
            instance = new FlightDynamicDetailSender();
        }
        return instance;
    }

    /** The detail of the flight shown again (a refresh). */
    public SenderResultModel sendFlightDynamicDetailSearchAgainWithFlightDynamicDetailCacheBean(FlightDynamicDetailCacheBean cacheBean,
                                                                                                 AttentionFlightViewModel flight, boolean isFromDynamic) {
        // A refresh takes the followed flight's attentionDate as the search day; sendDetailSearch
        // keeps only its first 8 characters.
        return sendDetailSearch(cacheBean, flight.flightNo, flight.departureAirportCode, flight.arrivalAirportCode, flight.attentionDate,
                "sendFlightDynamicDetailSearchAgainWithFlightDynamicDetailCacheBean");
    }

    /** The detail of the flight flown before by the same aircraft. */
    public SenderResultModel sendFlightDynamicDetailSearchForPreFlight(FlightDynamicDetailCacheBean cacheBean, CustomerPreFlightItemModel preFlight,
                                                                       boolean isFromDynamic) {
        // The earlier flight supplies its own field names (departAirportCode, arriveAirportCode,
        // searchDate), which are mapped onto the same detail search.
        return sendDetailSearch(cacheBean, preFlight.flightNo, preFlight.departAirportCode, preFlight.arriveAirportCode, preFlight.searchDate,
                "sendFlightDynamicDetailSearchForPreFlight");
    }

    public SenderResultModel sendFlightDynamicAttentionAddWithFlightDynamicDetailCacheBean(FlightDynamicDetailCacheBean cacheBean, AttentionFlightViewModel flight) {
        // Operate type 1 follows the flight; on success the callback sets isAttention to true
        // because operateType == 1.
        return sendAttentionOperate(cacheBean, flight, 1, "sendFlightDynamicAttentionAddWithFlightDynamicDetailCacheBean");
    }

    public SenderResultModel sendFlightDynamicAttentionDeleteWithFlightDynamicDetailCacheBean(FlightDynamicDetailCacheBean cacheBean, AttentionFlightViewModel flight) {
        // Operate type 2 unfollows; on success isAttention becomes false, since any type other
        // than 1 yields false.
        return sendAttentionOperate(cacheBean, flight, 2, "sendFlightDynamicAttentionDeleteWithFlightDynamicDetailCacheBean");
    }

    /**
     * Sends one follow or unfollow request and, on acceptance, updates the given view model in
     * place rather than the bean, so every holder of that model sees the new state.
     */
    private SenderResultModel sendAttentionOperate(final FlightDynamicDetailCacheBean cacheBean, final AttentionFlightViewModel flight,
                                                   final int operateType, String methodName) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                // A missing bean, a missing flight or an empty flight number stops the send;
                // airports and date are not required here.
                if (cacheBean == null || flight == null || StringUtil.isEmpty(flight.flightNo)) {
                    errInfo.append("cacheBean and a flight are needed");
                    return false;
                }
                return true;
            }
        }, methodName);
        // When the check fails, nothing is sent and the result model is returned carrying the
        // error text.
        if (resultModel.isCanSender()) {
            FlightAttentionOperateRequest request = new FlightAttentionOperateRequest();
            // Fields are copied as they are, with no null-to-empty mapping or date cutting, unlike
            // sendDetailSearch.
            request.operateType = operateType;
            request.flightNo = flight.flightNo;
            request.departAirportCode = flight.departureAirportCode;
            request.arriveAirportCode = flight.arrivalAirportCode;
            request.attentionDate = flight.attentionDate;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    FlightAttentionOperateResponse response = (FlightAttentionOperateResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    // When accepted rejects the server's result, the method returns false before
                    // the flight model is touched.
                    if (!FlightCheckInListSender.accepted(senderTask, index, response.result, response.resultMessage)) {
                        return false;
                    }
                    flight.isAttention = operateType == 1;
                    // The follower count comes from the server, not from adding or subtracting one
                    // locally.
                    flight.attentionCount = response.attentionCount;
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    // A failed call leaves the flight model unchanged.
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    /** Sends the detail search of the flight (day yyyyMMdd) and fills the bean from the answer. */
    SenderResultModel sendDetailSearch(final FlightDynamicDetailCacheBean cacheBean, String flightNo, String departAirportCode,
                                       String arriveAirportCode, String date, String methodName) {
        // The request is filled before the check so the check sees the normalised values: each
        // null input becomes an empty string.
        final FlightDynamicDetailSearchRequest request = new FlightDynamicDetailSearchRequest();
        request.flightNo = flightNo == null ? "" : flightNo;
        request.departAirportCode = departAirportCode == null ? "" : departAirportCode;
        request.arriveAirportCode = arriveAirportCode == null ? "" : arriveAirportCode;
        // A date shorter than 8 characters becomes empty and fails the check below; a longer one
        // is cut to its first 8. For example, a 12-character departure time keeps only its 8
        // leading digits, which are the day.
        request.searchDate = date == null || date.length() < 8 ? "" : date.substring(0, 8);
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                // Only the bean, the flight number and the day are required; empty airport codes
                // are sent as they are.
                if (cacheBean == null || StringUtil.isEmpty(request.flightNo) || StringUtil.isEmpty(request.searchDate)) {
                    errInfo.append("cacheBean, a flight number and a yyyyMMdd date are needed");
                    return false;
                }
                return true;
            }
        }, methodName);
        if (resultModel.isCanSender()) {
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    FlightDynamicDetailSearchResponse response = (FlightDynamicDetailSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    // A rejected result returns false, leaving every field of the bean as it was.
                    if (!FlightCheckInListSender.accepted(senderTask, index, response.result, response.resultMessage)) {
                        return false;
                    }
                    FlightAttentionInformationModel flight = response.flightInfo;
                    // A fresh view model replaces the bean's old one instead of updating it in
                    // place.
                    AttentionFlightViewModel viewModel = new AttentionFlightViewModel();
                    viewModel.setViewModelFromServiceModel(flight);
                    // the messages already pushed about the flight stay with it
                    viewModel.getPushMessageList().addAll(cacheBean.attentionFlightViewModel.getPushMessageList());
                    cacheBean.attentionFlightViewModel = viewModel;
                    // The display name joins the airport name and terminal with no separator;
                    // departure gets the check-in counter and gate, and its baggage belt shows
                    // "--".
                    cacheBean.departureAirportInfoViewModel = airport(flight.departureAirportName + flight.departureTerminal, flight.departureWeather,
                            flight.departureTemperature, flight.checkInCounter, flight.boardingGate, "");
                    // Arrival gets only the baggage belt; its counter and gate are passed empty
                    // and so show "--".
                    cacheBean.arrivalAirportInfoViewModel = airport(flight.arrivalAirportName + flight.arrivalTerminal, flight.arrivalWeather,
                            flight.arrivalTemperature, "", "", flight.baggageTurntable);
                    cacheBean.preFlightModel = response.preFlight;
                    // The remark is cleared because the earlier flight it described may have
                    // changed with this answer.
                    cacheBean.preFlightRemark = "";
                    cacheBean.shareMessageViewModel.shareTitle = response.shareTitle;
                    cacheBean.shareMessageViewModel.shareContent = response.shareContent;
                    cacheBean.shareMessageViewModel.shareURL = response.shareURL;
                    cacheBean.hqAdvertismentUrl = response.advertisementUrl;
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
     * Builds one airport panel: name, weather and temperature are copied as given, and an empty
     * counter, gate or baggage belt is shown as "--".
     */
    private static AirportInfoViewModel airport(String name, String weather, String temperature, String counter, String gate, String baggage) {
        AirportInfoViewModel airport = new AirportInfoViewModel();
        airport.airportName4Display = name;
        airport.weather = weather;
        airport.temperature = temperature;
        airport.checkInCounter4Display = StringUtil.isEmpty(counter) ? "--" : counter;
        airport.boardingGate4Display = StringUtil.isEmpty(gate) ? "--" : gate;
        airport.baggageTurntable4Display = StringUtil.isEmpty(baggage) ? "--" : baggage;
        return airport;
    }
}
