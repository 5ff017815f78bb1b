/*
 * Runs three check-in calls through one pattern: build a service request, check the inputs, send,
 * and pass the answer's result and message to accepted. The list search fills the list bean with
 * one view model per flight, and each view model builds its own passenger rows. The SMS code and
 * cancel calls share sendPlain and write nothing to a bean; they report only through the returned
 * result and the task's error. The seat map and rules senders also use accepted and request, so
 * these two helpers shape every check-in call.
 */
package ctrip.sender.flight.checkin.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.flight.FlightCheckInAuthCodeRequest;
import ctrip.business.flight.FlightCheckInAuthCodeResponse;
import ctrip.business.flight.FlightCheckInCancelRequest;
import ctrip.business.flight.FlightCheckInCancelResponse;
import ctrip.business.flight.FlightCheckInSearchRequest;
import ctrip.business.flight.FlightCheckInSearchResponse;
import ctrip.business.flight.model.FlightCheckInInformationModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.bean.FlightCheckInListCacheBean;
import ctrip.sender.flight.checkin.model.FlightCheckInInformationViewModel;
import ctrip.sender.flight.checkin.model.FlightCheckInPassengerInformationViewModel;

/**
 * Sender of the check-in list (FlightCheckInSearch 10001001) into the list bean, of the SMS code
 * for cancelling a check-in (10001101) and of the cancelling itself (10001201).
 */
public class FlightCheckInListSender extends Sender {
    private static FlightCheckInListSender instance;

    private FlightCheckInListSender() {
    }

    /**
     * Lazily makes the one shared instance; synchronized so that two first callers cannot each
     * make their own.
     */
    public static synchronized FlightCheckInListSender getInstance() {
        if (instance == null) {
            instance = new FlightCheckInListSender();
        }
        return instance;
    }

    /** The signed-in user's ticketed flights. */
    public SenderResultModel sendFlightCheckInSearch(final FlightCheckInListCacheBean cacheBean) {
        // Delegates with listType 0 and an empty order id, so no single order is asked for.
        return sendFlightCheckInSearch(cacheBean, 0, "");
    }

    /** The signed-in user's ticketed flights, those of one order when its id is given (listType: the order's kind, unused here). */
    public SenderResultModel sendFlightCheckInSearch(final FlightCheckInListCacheBean cacheBean, int listType, String orderId) {
        final FlightCheckInSearchRequest request = new FlightCheckInSearchRequest();
        // A null order id is sent as an empty one, the same as the one-argument form.
        request.orderId = orderId == null ? "" : orderId;
        // The condition passed is the refusing case: only a null bean stops the search from being
        // sent.
        SenderResultModel result = checkValueAndGetSenderResul(cacheBean == null, "cacheBean is needed", "sendFlightCheckInSearch");
        if (result.isCanSender()) {
            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    FlightCheckInSearchResponse response = (FlightCheckInSearchResponse) task.getResponseEntityArr()[index].getResponse();
                    if (!accepted(task, index, response.result, response.resultMessage)) {
                        return false;
                    }
                    // The old list is emptied only after the answer is accepted, so a failed
                    // search keeps the flights shown before.
                    cacheBean.checkInInformationList.clear();
                    for (FlightCheckInInformationModel flight : response.checkInInformationList) {
                        FlightCheckInInformationViewModel row = new FlightCheckInInformationViewModel();
                        row.setViewModelFromServiceModel(flight);
                        cacheBean.checkInInformationList.add(row);
                    }
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask task, int index) {
                    return false;
                }
            }, request(request));
        }
        return result;
    }

    /** Has an SMS code sent to the passenger's mobile for cancelling the check-in. */
    public SenderResultModel sendFlightAuthCodeSearch(FlightCheckInListCacheBean cacheBean, FlightCheckInInformationViewModel flight,
                                                      FlightCheckInPassengerInformationViewModel passenger) {
        FlightCheckInAuthCodeRequest request = new FlightCheckInAuthCodeRequest();
        // The long order id is narrowed to int, as in the cancel request below.
        request.orderId = (int) flight.orderId;
        request.flightNo = flight.flightNo;
        request.passengerName = passenger.passengerName;
        request.mobileNumber = passenger.mobileNumber;
        return sendPlain(request, flight, passenger, "sendFlightAuthCodeSearch");
    }

    /** Cancels the passenger's check-in, with the SMS code ("" when the flight asks for none). */
    public SenderResultModel sendlightCheckInCancelSubmit(FlightCheckInListCacheBean cacheBean, FlightCheckInInformationViewModel flight,
                                                          FlightCheckInPassengerInformationViewModel passenger, String authCode) {
        FlightCheckInCancelRequest request = new FlightCheckInCancelRequest();
        request.orderId = (int) flight.orderId;
        request.flightNo = flight.flightNo;
        request.passengerName = passenger.passengerName;
        request.certNumber = passenger.certViewModel.certNumber;
        // A null code is sent as an empty one.
        request.authCode = authCode == null ? "" : authCode;
        return sendPlain(request, flight, passenger, "sendlightCheckInCancelSubmit");
    }

    private SenderResultModel sendPlain(CtripBusinessBean request, final FlightCheckInInformationViewModel flight,
                                        final FlightCheckInPassengerInformationViewModel passenger, String methodName) {
        SenderResultModel result = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                // Refuses without a flight and a passenger, or when the flight number or the
                // passenger name is empty. The request's other fields are not checked here.
                if (flight == null || passenger == null || StringUtil.isEmpty(flight.flightNo) || StringUtil.isEmpty(passenger.passengerName)) {
                    errInfo.append("a flight and a passenger are needed");
                    return false;
                }
                return true;
            }
        }, methodName);
        if (result.isCanSender()) {
            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    CtripBusinessBean response = task.getResponseEntityArr()[index].getResponse();
                    // The answer's own type picks the cast: a cancel answer is read as a cancel
                    // answer, and any other answer is read as the SMS-code answer. These are the
                    // two requests that the methods above send through here.
                    return response instanceof FlightCheckInCancelResponse
                            ? accepted(task, index, ((FlightCheckInCancelResponse) response).result, ((FlightCheckInCancelResponse) response).resultMessage)
                            : accepted(task, index, ((FlightCheckInAuthCodeResponse) response).result, ((FlightCheckInAuthCodeResponse) response).resultMessage);
                }

                @Override
                public boolean senderFail(SenderTask task, int index) {
                    return false;
                }
            }, request(request));
        }
        return result;
    }

    /**
     * Whether the answer says the service did it (result 0); if not, its message (less the
     * "#SHOWMSG#" mark) becomes the request's error.
     */
    public static boolean accepted(SenderTask task, int index, int result, String message) {
        // Example: result 3 with message "#SHOWMSG#Seat already taken" sets the error "Seat
        // already taken" and returns false, and a null message sets an empty error. Result 0 sets
        // no error and returns true.
        if (result != 0) {
            task.getResponseEntityArr()[index].setErrorMessage(message == null ? "" : message.replace("#SHOWMSG#", ""));
        }
        return result == 0;
    }

    static ServiceRequest request(CtripBusinessBean entity) {
        // Wraps the entity in a fresh ServiceRequest. It is package-visible so that the other
        // check-in senders send through the same helper.
        ServiceRequest request = ServiceRequest.create();
        request.setRequestEntity(entity);
        return request;
    }
}
