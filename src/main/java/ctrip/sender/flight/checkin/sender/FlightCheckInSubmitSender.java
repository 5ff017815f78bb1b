/*
 * Submits the check-in of one passenger on the seat held in a FlightCheckInChooseCacheBean and
 * stores the server's result code and message back into that bean. The request takes the
 * passenger, ticket and seat from passengerModel, the flight from currentAirlineModel and
 * extendParam from the bean itself. It is built and sent only when the check passes.
 */
package ctrip.sender.flight.checkin.sender;

import ctrip.business.flight.FlightCheckInSubmitRequest;
import ctrip.business.flight.FlightCheckInSubmitResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.bean.FlightCheckInChooseCacheBean;

/** Sender of checking the passenger in with the seat picked (FlightCheckInSubmit 10001801); the outcome goes into the bean. */
public class FlightCheckInSubmitSender extends Sender {
    private static FlightCheckInSubmitSender instance;

    private FlightCheckInSubmitSender() {
    }

    public static synchronized FlightCheckInSubmitSender getInstance() {
        if (instance == null) {
            instance = new FlightCheckInSubmitSender();
        }
        return instance;
    }

    public SenderResultModel sendCheckInSubmit(final FlightCheckInChooseCacheBean cacheBean) {
        // The check fails on a null bean or an empty seatRowNo; seatColumnNo is not checked.
        SenderResultModel result = checkValueAndGetSenderResul(cacheBean == null || StringUtil.isEmpty(cacheBean.passengerModel.seatRowNo), "a seat is needed", "sendCheckInSubmit");
        if (result.isCanSender()) {
            FlightCheckInSubmitRequest request = new FlightCheckInSubmitRequest();
            request.ticketNumber = cacheBean.passengerModel.ticketNumber;
            request.flightNo = cacheBean.currentAirlineModel.flightNo;
            request.departDateTime = cacheBean.currentAirlineModel.departDateTime;
            request.passengerName = cacheBean.passengerModel.passengerName;
            request.certNumber = cacheBean.passengerModel.certViewModel.certNumber;
            request.mobileNumber = cacheBean.passengerModel.mobileNumber;
            request.seatRowNo = cacheBean.passengerModel.seatRowNo;
            request.seatColumnNo = cacheBean.passengerModel.seatColumnNo;
            request.extendParam = cacheBean.extendParam;
            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    FlightCheckInSubmitResponse response = (FlightCheckInSubmitResponse) task.getResponseEntityArr()[index].getResponse();
                    // This callback does not call accepted and returns true for any result code,
                    // so callers learn the outcome from cacheBean.result rather than from which
                    // callback ran.
                    cacheBean.result = response.result;
                    // Result 0 shows ctripAttention. Any other code shows resultMessage with every
                    // "#SHOWMSG#" marker removed, so "#SHOWMSG#abc" becomes "abc".
                    cacheBean.resultMsg = response.result == 0 ? response.ctripAttention : response.resultMessage.replace("#SHOWMSG#", "");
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
