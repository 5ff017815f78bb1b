/*
 * Loads the check-in rules into the details bean through one shared private send, used in two
 * ways. With a flight, the flight's airline code goes into the request; with no flight, an empty
 * airline code asks for all airlines. On an accepted answer the callback replaces the airline and
 * ID-kind lists and copies the notice and check time. Only the one-flight way also picks the
 * selected airline and sets the closed-check-in message from the flight.
 */
package ctrip.sender.flight.checkin.sender;

import ctrip.business.enumclass.FlightInlandCheckInCredentialTypeEnum;
import ctrip.business.flight.FlightCheckInRuleSearchRequest;
import ctrip.business.flight.FlightCheckInRuleSearchResponse;
import ctrip.business.flight.model.FlightCheckInAirlineModel;
import ctrip.business.flight.model.FlightCheckInCertTypeModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.bean.FlightCheckInInfoCacheBean;
import ctrip.sender.flight.checkin.model.FlightAirlinePolicyInformationViewModel;
import ctrip.sender.flight.checkin.model.FlightCheckInCertViewModel;
import ctrip.sender.flight.checkin.model.FlightCheckInInformationViewModel;

/**
 * Sender of the check-in rules (FlightCheckInRuleSearch 10001501) into the details bean: of the
 * airline of a flight of the user's list, or of every airline offering online check-in.
 */
public class FlightCheckInInfoSender extends Sender {
    private static FlightCheckInInfoSender instance;

    private FlightCheckInInfoSender() {
    }

    /**
     * Lazily makes the one shared instance; synchronized so that two first callers cannot each
     * make their own.
     */
    public static synchronized FlightCheckInInfoSender getInstance() {
        if (instance == null) {
            instance = new FlightCheckInInfoSender();
        }
        return instance;
    }

    /** The rules of the flight's airline; the flight's airline is chosen, and a closed check-in is told. */
    public SenderResultModel sendCtripFlightCheckInRulesSearch(final FlightCheckInInfoCacheBean cacheBean, final FlightCheckInInformationViewModel flight) {
        return send(cacheBean, flight, "sendCtripFlightCheckInRulesSearch");
    }

    /** The rules of every airline offering online check-in. */
    public SenderResultModel sendOtherFlightCheckInRulesSearch(FlightCheckInInfoCacheBean cacheBean) {
        return send(cacheBean, null, "sendOtherFlightCheckInRulesSearch");
    }

    private SenderResultModel send(final FlightCheckInInfoCacheBean cacheBean, final FlightCheckInInformationViewModel flight, String methodName) {
        final FlightCheckInRuleSearchRequest request = new FlightCheckInRuleSearchRequest();
        // No flight means an empty airline code, which is what the all-airlines way sends.
        request.airlineCode = flight == null ? "" : flight.airlineCode;
        // The check refuses only a null bean. A null flight is allowed, because the all-airlines
        // way always passes one.
        SenderResultModel result = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (cacheBean == null) {
                    errInfo.append("cacheBean is needed");
                    return false;
                }
                return true;
            }
        }, methodName);
        if (result.isCanSender()) {
            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    FlightCheckInRuleSearchResponse response = (FlightCheckInRuleSearchResponse) task.getResponseEntityArr()[index].getResponse();
                    // A non-zero result records the answer's message as the task's error and
                    // leaves every field of the bean untouched.
                    if (!FlightCheckInListSender.accepted(task, index, response.result, response.resultMessage)) {
                        return false;
                    }
                    // Each list is emptied before it is filled, so a second answer replaces the
                    // first instead of adding to it.
                    cacheBean.airlineList.clear();
                    for (FlightCheckInAirlineModel airline : response.airlineList) {
                        FlightAirlinePolicyInformationViewModel row = new FlightAirlinePolicyInformationViewModel();
                        row.airlineCode = airline.airlineCode;
                        row.airlineName = airline.airlineName;
                        row.checkInProtocal = airline.checkInProtocal;
                        cacheBean.airlineList.add(row);
                    }
                    cacheBean.certTypeList.clear();
                    for (FlightCheckInCertTypeModel type : response.certTypeList) {
                        FlightCheckInCertViewModel cert = new FlightCheckInCertViewModel();
                        // This is the same number-to-enum scan used elsewhere: the last match
                        // wins, and with none certType stays NULL, the new row's default. certName
                        // still comes from the answer either way.
                        for (FlightInlandCheckInCredentialTypeEnum value : FlightInlandCheckInCredentialTypeEnum.values()) {
                            if (value.getValue() == type.certType) {
                                cert.certType = value;
                            }
                        }
                        cert.certName = type.certName;
                        cacheBean.certTypeList.add(cert);
                    }
                    // The notice and check time are copied for both ways, whether one airline or
                    // all airlines were asked for.
                    cacheBean.checkInNotice = response.checkInNotice;
                    cacheBean.checkTime = response.checkTime;
                    // Only a one-flight request touches these fields, so the all-airlines way
                    // leaves the earlier selection and messages as they were.
                    if (flight != null) {
                        // The first airline of the answer becomes the selection, or null when the
                        // answer lists none.
                        cacheBean.selectedAirlineModel = cacheBean.airlineList.isEmpty() ? null : cacheBean.airlineList.get(0);
                        // Example: a flight with isCheckInOpen false sets showErrorMsg to true,
                        // and its unSupportMsg becomes the message shown.
                        cacheBean.showErrorMsg = !flight.isCheckInOpen;
                        cacheBean.disableCheckInMsg = flight.unSupportMsg;
                    }
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask task, int index) {
                    return false;
                }
            }, FlightCheckInListSender.request(request));
        }
        return result;
    }
}
