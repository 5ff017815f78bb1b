package ctrip.sender.flight.inland.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.flightCommon.FlightModifyDetailInfoSearchRequest;
import ctrip.business.flightCommon.FlightModifyDetailInfoSearchResponse;
import ctrip.business.flightCommon.FlightModifyUserAgreeSubmitRequest;
import ctrip.business.flightCommon.FlightModifyUserAgreeSubmitResponse;
import ctrip.business.flightCommon.model.FlightChangeInformationModel;
import ctrip.business.handle.PriceType;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.inland.bean.FlightChangeListCacheBean;
import ctrip.sender.flight.inland.model.FlightChangeViewModel;
import ctrip.viewcache.myctrip.orderInfo.viewmodel.PassengerTicketInfoViewModel;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Sender of the change list of an inland order: the flights of a day its passengers may change
 * to (13002701), the seats and the fare of the flight picked checked again on that list, and the
 * change the user agrees to (13002801). checkResult tells the page the answer: 0 as listed, 1 sold
 * out or dearer, 2 cheaper.
 */
public class FlightChangeListSender extends Sender {
    private static FlightChangeListSender instance;

    private FlightChangeListSender() {
    }

    public static FlightChangeListSender getIns() {
        if (instance == null) {
            instance = new FlightChangeListSender();
        }
        return instance;
    }

    private SenderResultModel check(final FlightChangeListCacheBean cacheBean, String methodName) {
        return checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (cacheBean == null || cacheBean.orderId <= 0) {
                    errInfo.append("the order id can't be empty");
                    return false;
                }
                return true;
            }
        }, methodName);
    }

    /** the passengers changing, comma separated */
    private static String passengerNames(FlightChangeListCacheBean cacheBean) {
        StringBuilder names = new StringBuilder();
        if (cacheBean.passengers != null) {
            for (PassengerTicketInfoViewModel passenger : cacheBean.passengers) {
                names.append(names.length() > 0 ? "," : "").append(passenger.passengerName);
            }
        }
        return names.toString();
    }

    /** the flights of the day (yyyyMMdd...) the order's passengers may change to */
    private static FlightModifyDetailInfoSearchRequest listRequest(FlightChangeListCacheBean cacheBean, String date) {
        FlightModifyDetailInfoSearchRequest request = new FlightModifyDetailInfoSearchRequest();
        request.orderID = cacheBean.orderId;
        request.departDate = date == null ? "" : date.substring(0, Math.min(8, date.length()));
        request.passengerNames = passengerNames(cacheBean);
        return request;
    }

    private static FlightChangeViewModel toViewModel(FlightChangeInformationModel flight) {
        FlightChangeViewModel model = new FlightChangeViewModel();
        model.airlineCode = flight.airlineCode;
        model.airlineSName = flight.airlineName;
        model.flightNo = flight.flightNo;
        model.craftDesc = flight.craftType;
        model.departSName = flight.departAirportName;
        model.arriveSName = flight.arriveAirportName;
        model.departTime = flight.departTime;
        model.arriveTime = flight.arriveTime;
        model.classGrade = flight.classGrade;
        model.classDesc = flight.className;
        model.remainClassNum = flight.remainSeats;
        model.salePrice = flight.price;
        model.perChangePrice = flight.changePrice;
        model.productId = flight.flightNo;
        model.policyId = flight.policyID;
        return model;
    }

    /** The flights of the day (yyyyMMddHHmmss) to change to into the list, with the order's times. */
    public SenderResultModel sendChangeListService(final FlightChangeListCacheBean cacheBean, String date) {
        SenderResultModel resultModel = check(cacheBean, "sendChangeListService");
        if (resultModel.isCanSender()) {
            send(resultModel, listRequest(cacheBean, date), new Reader() {
                @Override
                void read(Object answer) {
                    FlightModifyDetailInfoSearchResponse response = (FlightModifyDetailInfoSearchResponse) answer;
                    ArrayList<FlightChangeViewModel> flights = new ArrayList<FlightChangeViewModel>();
                    for (FlightChangeInformationModel flight : response.flightList) {
                        flights.add(toViewModel(flight));
                    }
                    cacheBean.changeEntities = flights;
                    cacheBean.limitTime = response.limitTime;
                    cacheBean.ticketPrintTime = response.ticketPrintTime;
                    cacheBean.contactTime = response.contactTime;
                }
            });
        }
        return resultModel;
    }

    /** the fare of the policy on the list answered, or null */
    private static FlightChangeInformationModel find(Object answer, String policyId) {
        for (FlightChangeInformationModel flight : ((FlightModifyDetailInfoSearchResponse) answer).flightList) {
            if (flight.policyID.equals(policyId)) {
                return flight;
            }
        }
        return null;
    }

    /** Whether the fare picked on the list still has a seat for each passenger: checkResult 0 yes, 1 sold out. */
    public SenderResultModel sendBookingCheckService(final FlightChangeListCacheBean cacheBean, String productId, final String policyId) {
        SenderResultModel resultModel = check(cacheBean, "sendBookingCheckService");
        if (resultModel.isCanSender()) {
            send(resultModel, listRequest(cacheBean, DateUtil.formatCalendar(cacheBean.currChangeDate, 1)), new Reader() {
                @Override
                void read(Object answer) {
                    FlightChangeInformationModel flight = find(answer, policyId);
                    cacheBean.checkResult = flight != null && flight.remainSeats >= cacheBean.passengerCount ? 0 : 1;
                }
            });
        }
        return resultModel;
    }

    /**
     * The change fee of the flight picked asked again: checkResult 1 dearer, 2 cheaper, 0 as
     * listed; the difference and the new fee a passenger into the list.
     */
    public SenderResultModel getPATAResult(final FlightChangeListCacheBean cacheBean, final FlightChangeViewModel selected) {
        SenderResultModel resultModel = check(cacheBean, "getPATAResult");
        if (resultModel.isCanSender()) {
            send(resultModel, listRequest(cacheBean, selected.departTime), new Reader() {
                @Override
                boolean accept(Object answer) {
                    return find(answer, selected.policyId) != null;
                }

                @Override
                void read(Object answer) {
                    int fee = find(answer, selected.policyId).changePrice.priceValue;
                    int diff = fee - selected.perChangePrice.priceValue;
                    cacheBean.checkResult = diff > 0 ? 1 : diff < 0 ? 2 : 0;
                    cacheBean.changeDiffPrice = new PriceType(Math.abs(diff));
                    cacheBean.changeTotalPrice = new PriceType(fee);
                }
            });
        }
        return resultModel;
    }

    /**
     * Submits the change of the list's passengers to the flight picked, with the time
     * (contactTime) the user may be called about it and whether the user took a changed fee
     * (agreed); startDate, the day the user would rather fly, is not asked by the service. The
     * answer's result becomes checkResult.
     */
    public SenderResultModel sendChangeApplyService(final FlightChangeListCacheBean cacheBean, FlightChangeViewModel selected,
            Calendar startDate, Calendar contactTime, boolean agreed) {
        SenderResultModel resultModel = check(cacheBean, "sendChangeApplyService");
        if (resultModel.isCanSender()) {
            FlightModifyUserAgreeSubmitRequest request = new FlightModifyUserAgreeSubmitRequest();
            request.orderID = cacheBean.orderId;
            request.passengerNames = passengerNames(cacheBean);
            request.flightNo = selected.flightNo;
            request.policyID = selected.policyId;
            request.departDate = selected.departTime.substring(0, Math.min(8, selected.departTime.length()));
            request.contactTime = DateUtil.formatCalendar(contactTime, 1);
            request.isAgreePrice = agreed;
            send(resultModel, request, new Reader() {
                @Override
                void read(Object answer) {
                    FlightModifyUserAgreeSubmitResponse response = (FlightModifyUserAgreeSubmitResponse) answer;
                    cacheBean.checkResult = response.result;
                    cacheBean.resultMessage = response.resultMessage;
                    cacheBean.isShowContinueChange = response.isShowContinueChange;
                }
            });
        }
        return resultModel;
    }

    /** What a sender does with an answer: takes it (or fails the call) and reads it into the bean. */
    private abstract static class Reader {
        boolean accept(Object answer) {
            return true;
        }

        abstract void read(Object answer);
    }

    private void send(SenderResultModel resultModel, CtripBusinessBean request, final Reader reader) {
        ServiceRequest apiRequest = ServiceRequest.create();
        apiRequest.setRequestEntity(request);
        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int index) {
                Object answer = senderTask.getResponseEntityArr()[index].getResponse();
                if (!reader.accept(answer)) {
                    return false;
                }
                reader.read(answer);
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int index) {
                return false;
            }
        }, apiRequest);
    }
}
