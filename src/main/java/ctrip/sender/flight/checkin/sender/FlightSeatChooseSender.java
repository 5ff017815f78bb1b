/*
 * Loads a flight's seat map for an order into a FlightSeatChooseCacheBean and submits the seats
 * chosen for its passengers. sendFlightCraftMapSearch turns the response's columns of seats into
 * view models and records which passengers still lack a seat. sendFlightSendBookSubmit turns the
 * chosen FlightSeatInfoViewModel list into booking items. Both methods turn a null flightNo into
 * an empty string before the check and send only when isCanSender is true. Both callbacks leave
 * the bean unchanged when accepted turns the response down.
 */
package ctrip.sender.flight.checkin.sender;

import ctrip.business.flight.FlightCraftMapSearchRequest;
import ctrip.business.flight.FlightCraftMapSearchResponse;
import ctrip.business.flight.FlightSeatBookSubmitRequest;
import ctrip.business.flight.FlightSeatBookSubmitResponse;
import ctrip.business.flight.model.FlightSeatBookItemModel;
import ctrip.business.flight.model.FlightSeatColumnModel;
import ctrip.business.flight.model.FlightSeatModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.enumclass.FlightSeatStatusEnum;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.bean.FlightSeatChooseCacheBean;
import ctrip.sender.flight.checkin.model.FlightSeatColumnViewModel;
import ctrip.sender.flight.checkin.model.FlightSeatInfoViewModel;

import java.util.ArrayList;

/**
 * Sender of choosing seats before check-in: the seat map of a flight of an order
 * (FlightCraftMapSearch 10001301) and keeping the seats asked for (FlightSeatBookSubmit 10001401).
 */
public class FlightSeatChooseSender extends Sender {
    private static FlightSeatChooseSender instance;

    private FlightSeatChooseSender() {
    }

    public static synchronized FlightSeatChooseSender getInstance() {
        if (instance == null) {
            instance = new FlightSeatChooseSender();
        }
        return instance;
    }

    public SenderResultModel sendFlightCraftMapSearch(final FlightSeatChooseCacheBean cacheBean, int orderId, final String flightNo) {
        final FlightCraftMapSearchRequest request = new FlightCraftMapSearchRequest();
        request.orderId = orderId;
        // Null becomes "" so the isEmpty check below rejects null and empty flight numbers with
        // one test.
        request.flightNo = flightNo == null ? "" : flightNo;
        SenderResultModel result = checkValueAndGetSenderResul(cacheBean == null || StringUtil.isEmpty(request.flightNo), "cacheBean and a flight are needed", "sendFlightCraftMapSearch");
        if (result.isCanSender()) {
            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    FlightCraftMapSearchResponse response = (FlightCraftMapSearchResponse) task.getResponseEntityArr()[index].getResponse();
                    if (!FlightCheckInListSender.accepted(task, index, response.result, response.resultMessage)) {
                        return false;
                    }
                    // Cleared first so a reload replaces the map instead of appending columns to
                    // the old one.
                    cacheBean.seatColumnList.clear();
                    for (FlightSeatColumnModel column : response.seatColumnList) {
                        FlightSeatColumnViewModel columnViewModel = new FlightSeatColumnViewModel();
                        columnViewModel.seatColumnNo = column.seatColumnNo;
                        columnViewModel.isRoute = column.isRoute;
                        for (FlightSeatModel seat : column.seatRowList) {
                            FlightSeatInfoViewModel seatViewModel = new FlightSeatInfoViewModel();
                            seatViewModel.seatRowNo = seat.seatRowNo;
                            // Each seat takes its column number from the column it is listed
                            // under, so every seat in one column carries the same seatColumnNo.
                            seatViewModel.seatColumnNo = column.seatColumnNo;
                            // The response's raw status is mapped to the view enum through
                            // FlightSeatStatusEnum.of.
                            seatViewModel.status = FlightSeatStatusEnum.of(seat.status);
                            seatViewModel.passengerName = seat.passengerName;
                            columnViewModel.seatRowList.add(seatViewModel);
                        }
                        cacheBean.seatColumnList.add(columnViewModel);
                    }
                    // Copied into a new list so the bean holds its own list rather than the
                    // response's.
                    cacheBean.selectedFlightSeatSequenceViewModel.unBookedPassengerList = new ArrayList<String>(response.unBookedPassengerList);
                    // result is 1 when no passenger is left without a seat, paired with the
                    // all-seated message. Otherwise it is 0 with an empty message; for example,
                    // two unbooked names give 0 and "".
                    cacheBean.result = response.unBookedPassengerList.isEmpty() ? 1 : 0;
                    cacheBean.resultMsg = response.unBookedPassengerList.isEmpty() ? "每位乘机人都已选好座位" : "";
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

    public SenderResultModel sendFlightSendBookSubmit(final FlightSeatChooseCacheBean cacheBean, long orderId, String flightNo,
                                                      final ArrayList<FlightSeatInfoViewModel> seats) {
        final FlightSeatBookSubmitRequest request = new FlightSeatBookSubmitRequest();
        request.orderId = (int) orderId;
        request.flightNo = flightNo == null ? "" : flightNo;
        // Rejects a null bean, a null or empty seat list, and an empty flight number.
        SenderResultModel result = checkValueAndGetSenderResul(cacheBean == null || seats == null || seats.isEmpty() || StringUtil.isEmpty(request.flightNo), "a flight and the seats asked for are needed", "sendFlightSendBookSubmit");
        if (result.isCanSender()) {
            // One booking item per chosen seat, in the list's order, each carrying the passenger's
            // name, row and column.
            for (FlightSeatInfoViewModel seat : seats) {
                FlightSeatBookItemModel item = new FlightSeatBookItemModel();
                item.passengerName = seat.passengerName;
                item.seatRowNo = seat.seatRowNo;
                item.seatColumnNo = seat.seatColumnNo;
                request.seatList.add(item);
            }
            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    FlightSeatBookSubmitResponse response = (FlightSeatBookSubmitResponse) task.getResponseEntityArr()[index].getResponse();
                    if (!FlightCheckInListSender.accepted(task, index, response.result, response.resultMessage)) {
                        return false;
                    }
                    // On an accepted booking, result is set to 0. The message comes from the
                    // response's resultMsg field, not from the resultMessage passed to accepted.
                    cacheBean.result = 0;
                    cacheBean.resultMsg = response.resultMsg;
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
