/*
 * Fetches the seat map for the flight a passenger checks in on and writes it into the choose bean.
 * The public method builds the request from the order, the flight number and the passenger's
 * ticket. It refuses without a bean, a passenger or a flight number, and otherwise hands the
 * request to the shared sender plumbing. The callback runs on the answer and rebuilds the bean's
 * column lists only when the shared accepted check finds result 0; it then also marks success in
 * the bean's result field.
 */
package ctrip.sender.flight.checkin.sender;

import ctrip.business.flight.FlightCraftMapSearchRequest;
import ctrip.business.flight.FlightCraftMapSearchResponse;
import ctrip.business.flight.model.FlightSeatColumnModel;
import ctrip.business.flight.model.FlightSeatModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.enumclass.FlightSeatStatusEnum;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.bean.FlightCheckInChooseCacheBean;
import ctrip.sender.flight.checkin.model.FlightCheckInPassengerInformationViewModel;
import ctrip.sender.flight.checkin.model.FlightSeatColumnViewModel;
import ctrip.sender.flight.checkin.model.FlightSeatInfoViewModel;

/** Sender of the seat map a passenger checks in on (FlightCraftMapSearch 10001301, by order or by ticket) into the bean. */
public class FlightCheckInChooseSender extends Sender {
    private static FlightCheckInChooseSender instance;

    private FlightCheckInChooseSender() {
    }

    /**
     * Lazily makes the one shared instance; synchronized so that two first callers cannot each
     * make their own.
     */
    public static synchronized FlightCheckInChooseSender getInstance() {
        if (instance == null) {
            instance = new FlightCheckInChooseSender();
        }
        return instance;
    }

    /** The map of the flight (the order's, or with orderId 0 the ticket's) the passenger checks in on. */
    public SenderResultModel sendCheckInCraftMapSearch(final FlightCheckInChooseCacheBean cacheBean, long orderId, String flightNo, String departAirportCode,
                                                       String arriveAirportCode, String departDateTime, final FlightCheckInPassengerInformationViewModel passenger) {
        final FlightCraftMapSearchRequest request = new FlightCraftMapSearchRequest();
        // The long order id is narrowed to int, as the request field takes it.
        request.orderId = (int) orderId;
        request.flightNo = flightNo == null ? "" : flightNo;
        // A null passenger leaves the ticket empty here, but the check below then refuses the send
        // anyway.
        request.ticketNumber = passenger == null ? "" : passenger.ticketNumber;
        // The condition passed is the refusing case: a missing bean or passenger, or an empty
        // flight number (a null one was turned into an empty one above).
        SenderResultModel result = checkValueAndGetSenderResul(cacheBean == null || passenger == null || StringUtil.isEmpty(request.flightNo), "cacheBean, a flight and the passenger are needed", "sendCheckInCraftMapSearch");
        if (result.isCanSender()) {
            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    FlightCraftMapSearchResponse response = (FlightCraftMapSearchResponse) task.getResponseEntityArr()[index].getResponse();
                    // On a non-zero result the shared helper records the message as the task's
                    // error and returns false. The bean is then left exactly as it was.
                    if (!FlightCheckInListSender.accepted(task, index, response.result, response.resultMessage)) {
                        return false;
                    }
                    // Both lists are emptied so that no columns of an earlier map remain. Every
                    // column of this answer is then added to downSeatColumnList.
                    cacheBean.downSeatColumnList.clear();
                    cacheBean.upSeatColumnList.clear();
                    for (FlightSeatColumnModel column : response.seatColumnList) {
                        FlightSeatColumnViewModel columnViewModel = new FlightSeatColumnViewModel();
                        columnViewModel.seatColumnNo = column.seatColumnNo;
                        columnViewModel.isRoute = column.isRoute;
                        for (FlightSeatModel seat : column.seatRowList) {
                            FlightSeatInfoViewModel seatViewModel = new FlightSeatInfoViewModel();
                            seatViewModel.seatRowNo = seat.seatRowNo;
                            // Each seat carries its column's letter as well as its row, so a seat
                            // on its own names its place, for example row 12 in column C.
                            seatViewModel.seatColumnNo = column.seatColumnNo;
                            seatViewModel.status = FlightSeatStatusEnum.of(seat.status);
                            columnViewModel.seatRowList.add(seatViewModel);
                        }
                        cacheBean.downSeatColumnList.add(columnViewModel);
                    }
                    // Set only after the whole map is stored, so 0 here marks a filled map.
                    cacheBean.result = 0;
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
