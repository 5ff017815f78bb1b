/*
 * Sends the two follow-up requests of the check-in result page and writes their answers into the
 * FlightCheckInResultCacheBean the caller passes in. Each public method builds its request from
 * the flight view model and hands it, with a callback, to senderService. It then returns the
 * SenderResultModel it got from checkValueAndGetSenderResul. Each senderSuccess fills the bean,
 * while senderFail leaves the bean untouched and returns false. The class is a lazily created
 * singleton reached through getInstance.
 */
package ctrip.sender.flight.checkin.sender;

import ctrip.business.flight.FlightAttentionOperateRequest;
import ctrip.business.flight.FlightAttentionOperateResponse;
import ctrip.business.flight.FlightUseCarSearchRequest;
import ctrip.business.flight.FlightUseCarSearchResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.bean.FlightCheckInResultCacheBean;
import ctrip.sender.flight.checkin.model.FlightCheckInInformationViewModel;

/**
 * Sender of what the check-in result offers: a car to the airport (FlightUseCarSearch 10001901)
 * and following the flight's status (FlightAttentionOperate 10000701).
 */
public class FlightCheckInResultSender extends Sender {
    /**
     * Created on the first getInstance call; the synchronized accessor keeps two threads from each
     * building one.
     */
    private static FlightCheckInResultSender instance;

    private FlightCheckInResultSender() {
    }

    public static synchronized FlightCheckInResultSender getInstance() {
        if (instance == null) {
            instance = new FlightCheckInResultSender();
        }
        return instance;
    }

    public SenderResultModel hasEnableUseCarSever(final FlightCheckInResultCacheBean cacheBean, long orderId, FlightCheckInInformationViewModel flight) {
        // A null checker is passed, so nothing is validated before the request is built and handed
        // to senderService.
        SenderResultModel result = checkValueAndGetSenderResul(null, "hasEnableUseCarSever");
        FlightUseCarSearchRequest request = new FlightUseCarSearchRequest();
        request.orderId = (int) orderId;
        request.flightNo = flight.flightNo;
        request.departAirportCode = flight.departAirportCode;
        request.departDateTime = flight.departDateTime;
        senderService(result, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                FlightUseCarSearchResponse response = (FlightUseCarSearchResponse) task.getResponseEntityArr()[index].getResponse();
                // The answer is copied without going through accepted, so whatever isShowUseCar
                // and useCarTextList the response holds replace the bean's earlier values.
                cacheBean.isShowUseCar = response.isShowUseCar;
                cacheBean.useCarTextList = response.useCarTextList;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                // On failure the bean keeps its previous use-car values.
                return false;
            }
        }, FlightCheckInListSender.request(request));
        return result;
    }

    /** Follows the flight's status. */
    public SenderResultModel senderFlightVarAttendAdd(final FlightCheckInResultCacheBean cacheBean, FlightCheckInInformationViewModel flight) {
        SenderResultModel result = checkValueAndGetSenderResul(null, "senderFlightVarAttendAdd");
        FlightAttentionOperateRequest request = new FlightAttentionOperateRequest();
        // The operate type this method always sends for following a flight.
        request.operateType = 1;
        request.flightNo = flight.flightNo;
        request.departAirportCode = flight.departAirportCode;
        request.arriveAirportCode = flight.arriveAirportCode;
        // The date is the first 8 characters of departDateTime, and a value shorter than 8 sends
        // an empty date. For example, a 12-character value gives its first 8 characters, while a
        // 5-character one gives "".
        request.attentionDate = flight.departDateTime.length() < 8 ? "" : flight.departDateTime.substring(0, 8);
        senderService(result, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                FlightAttentionOperateResponse response = (FlightAttentionOperateResponse) task.getResponseEntityArr()[index].getResponse();
                // A response that accepted turns down ends the callback with false before the bean
                // is touched, so isFoucusFlight stays as it was.
                if (!FlightCheckInListSender.accepted(task, index, response.result, response.resultMessage)) {
                    return false;
                }
                cacheBean.isFoucusFlight = true;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                // On failure isFoucusFlight is left unchanged.
                return false;
            }
        }, FlightCheckInListSender.request(request));
        return result;
    }
}
