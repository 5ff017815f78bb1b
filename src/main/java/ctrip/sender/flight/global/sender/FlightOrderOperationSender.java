/*
 * Loads what a flight order allows on its refund and change pages and submits a refund, writing
 * the results into a FlightOrderOperationCacheBean. Each public method first runs check, which
 * stops the request when the bean is missing or the order id is not positive; otherwise it builds
 * a request, send wraps it in a ServiceRequest for senderService, and the success callback writes
 * the response into the bean while the failure callback changes nothing and returns false. The two
 * info methods rebuild operaInfoList as segments with one ticket per passenger and reset currIndex
 * to 0; the refund reads the isSelected flags of the tickets in the segments it is given. All
 * callers share one instance reached through getInstance.
 */
package ctrip.sender.flight.global.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.flight.FlightOrderDetailSearchRequest;
import ctrip.business.flight.FlightOrderDetailSearchResponse;
import ctrip.business.flight.model.FlightEntityModel;
import ctrip.business.flight.model.FlightProgressBarInfromationModel;
import ctrip.business.flight.model.FlightRebookInformationModel;
import ctrip.business.flightCommon.FlightOrderRefundRequest;
import ctrip.business.flightCommon.FlightOrderRefundResponse;
import ctrip.business.flightCommon.model.FlightPassengerInformationModel;
import ctrip.business.handle.PriceType;
import ctrip.business.intFlight.FlightIntlOrderDetailSearchRequest;
import ctrip.business.intFlight.FlightIntlOrderDetailSearchResponse;
import ctrip.business.intFlight.model.FlightInOrderDetailModel;
import ctrip.business.intFlight.model.FlightInfoInOrderDetailModel;
import ctrip.business.intFlight.model.PassengerInOrderDetailModel;
import ctrip.business.intFlight.model.PolicyInfoInOrderDetailModel;
import ctrip.business.util.EnumUtil;
import ctrip.business.viewmodel.AirlineModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.global.bean.FlightOrderOperationCacheBean;
import ctrip.sender.flight.global.model.FlightSegmentViewModel;
import ctrip.viewcache.myctrip.orderInfo.viewmodel.PassengerTicketInfoViewModel;

import java.util.ArrayList;

/**
 * Sender of the refund and change pages of a flight order: what the order allows (its flight and
 * passengers read from the order, 10002301, or an international one's legs, 11000401) and the
 * refund of the passengers picked (10002701).
 */
public class FlightOrderOperationSender extends Sender {
    /**
     * Created on the first getInstance call and reused after.
     */
    private static FlightOrderOperationSender instance;

    private FlightOrderOperationSender() {
    }

    /**
     * Builds the single instance lazily; the private constructor keeps other code from making
     * more.
     */
    public static FlightOrderOperationSender getInstance() {
        if (instance == null) {
            instance = new FlightOrderOperationSender();
        }
        return instance;
    }

    /**
     * Shared guard of the three requests: when the bean is null or orderId is 0 or below it
     * records the error text, and the returned model reports it cannot send, so the caller skips
     * the request and just returns that model.
     */
    private SenderResultModel check(final Object cacheBean, final long orderId, String methodName) {
        return checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (cacheBean == null || orderId <= 0) {
                    errInfo.append("the order id can't be empty");
                    return false;
                }
                return true;
            }
        }, methodName);
    }

    /**
     * The order's flight as the one segment (its airline and cities from the app's tables) with its change and refund rules, each passenger's ticket with what
     * that passenger paid (the express fee aside, kept apart) and its refund fee, refundable (isRefund) or changeable while the order is paid and not
     * cancelled; a ticket changed already shows so, and may not change again.
     */
    public SenderResultModel sendRefundChangeService(final long orderId, final boolean isRefund, boolean isInland,
            final FlightOrderOperationCacheBean cacheBean, ArrayList<FlightEntityModel> flights) {
        SenderResultModel resultModel = check(cacheBean, orderId, "sendRefundChangeService");
        if (resultModel.isCanSender()) {
            FlightOrderDetailSearchRequest request = new FlightOrderDetailSearchRequest();
            request.orderID = orderId;
            // On success the domestic order detail replaces the bean's order id, trip, operation
            // type and contact phone, and its one flight becomes the only segment.
            send(resultModel, request, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    FlightOrderDetailSearchResponse response = (FlightOrderDetailSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    cacheBean.orderId = orderId;
                    // The trip is set to one-way here and exactly one segment is built, whatever
                    // the response holds.
                    cacheBean.tripType = TripTypeEnum.OW;
                    // Operation type 2 for the refund page, 1 for the change page.
                    cacheBean.operationType = isRefund ? 2 : 1;
                    cacheBean.contactPhone = response.contactMobile;
                    FlightSegmentViewModel segment = new FlightSegmentViewModel();
                    segment.segmentId = 1;
                    segment.flightNo = response.flightNo;
                    // The airline code is the first two characters of the flight number, or all of
                    // it when shorter; e.g. "XY1234" gives "XY".
                    segment.airlineCode = response.flightNo.substring(0, Math.min(2, response.flightNo.length()));
                    AirlineModel airline = FlightDBUtils.getAirlineNameByCode(segment.airlineCode);
                    // When the table has no such airline the code itself is shown as the name; the
                    // cities below fall back to the airport codes the same way.
                    segment.airlineName = airline == null ? segment.airlineCode : airline.airlineName;
                    CityModel depart = FlightDBUtils.getFlightCityModelByStr(4, response.departAirportCode);
                    CityModel arrive = FlightDBUtils.getFlightCityModelByStr(4, response.arriveAirportCode);
                    segment.departCityName = depart == null ? response.departAirportCode : depart.cityName;
                    segment.arriveCityName = arrive == null ? response.arriveAirportCode : arrive.cityName;
                    segment.departAirportCode = response.departAirportCode;
                    segment.arriveAirportCode = response.arriveAirportCode;
                    segment.departTime = response.departTime;
                    // Tickets may be acted on only when orderStatus equals 1.
                    boolean open = response.orderStatus == 1;
                    for (FlightPassengerInformationModel passenger : response.passengerList) {
                        PassengerTicketInfoViewModel ticket = new PassengerTicketInfoViewModel();
                        ticket.passengerName = passenger.nameCN.length() > 0 ? passenger.nameCN : passenger.nameEN;
                        boolean changed = false;
                        // A passenger counts as changed when any rebook entry carries exactly the
                        // name chosen for the ticket (Chinese name, else English).
                        for (FlightRebookInformationModel rebook : response.rebookList) {
                            changed |= rebook.passengerName.equals(ticket.passengerName);
                        }
                        ticket.ticketStatus = changed ? "已改签" : "";
                        // A refund needs only the open order; a change also needs no earlier
                        // change. E.g. an open order with a changed passenger gives true on the
                        // refund page and false on the change page.
                        ticket.canRefund = open && (isRefund || !changed);
                        // The paid amount is taken from passengerAmountList at this passenger's
                        // position in passengerList, so the two lists must line up in order and
                        // length.
                        ticket.paymentModel.totalPrice = new PriceType(response.passengerAmountList.get(response.passengerList.indexOf(passenger)));
                        ticket.paymentModel.refundFee = response.refundFee;
                        segment.passengerInfoList.add(ticket);
                    }
                    // The express fee is kept on the bean, apart from each ticket's amount.
                    cacheBean.deliveryFee = response.deliveryFee;
                    // A contact name already in the bean is kept; only an empty one takes the
                    // first passenger's name.
                    if (cacheBean.contactName.length() == 0 && segment.passengerInfoList.size() > 0) {
                        cacheBean.contactName = segment.passengerInfoList.get(0).passengerName;
                    }
                    // Each list is cleared before its one entry is added, so calling again
                    // replaces the earlier result instead of adding to it.
                    cacheBean.operaInfoList.clear();
                    cacheBean.operaInfoList.add(segment);
                    cacheBean.changeNoteList.clear();
                    cacheBean.changeNoteList.add(response.changeRule);
                    cacheBean.refundNoteList.clear();
                    cacheBean.refundNoteList.add(response.refundRule);
                    // Starts the page on the first segment.
                    cacheBean.currIndex = 0;
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    // A failure leaves the bean as it was.
                    return false;
                }
            });
        }
        return resultModel;
    }

    /** Refunds the tickets of the passengers picked in the segments; the answer's message and the step it reached into the bean. */
    public SenderResultModel sendRefundFlightTicket(final FlightOrderOperationCacheBean cacheBean, long orderId, String contactName,
            String contactPhone, ArrayList<FlightSegmentViewModel> segments, String remark, boolean restocking) {
        SenderResultModel resultModel = check(cacheBean, orderId, "sendRefundFlightTicket");
        if (resultModel.isCanSender()) {
            FlightOrderRefundRequest request = new FlightOrderRefundRequest();
            request.orderID = orderId;
            request.remark = remark;
            // Joins the names of every selected ticket across all segments with commas, e.g.
            // selected A and B give "A,B"; with none selected an empty string is sent.
            StringBuilder names = new StringBuilder();
            for (FlightSegmentViewModel segment : segments) {
                for (PassengerTicketInfoViewModel passenger : segment.passengerInfoList) {
                    if (passenger.isSelected) {
                        names.append(names.length() > 0 ? "," : "").append(passenger.passengerName);
                    }
                }
            }
            request.passengerNames = names.toString();
            // On success the bean holds the response's message and a progress list of one step:
            // the submitted refund, stamped with the response's submit time, status 1.
            send(resultModel, request, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    FlightOrderRefundResponse response = (FlightOrderRefundResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    cacheBean.refundSuccessMsg = response.resultMessage;
                    // Cleared first so only this submission's step remains.
                    cacheBean.progressBarList.clear();
                    FlightProgressBarInfromationModel step = new FlightProgressBarInfromationModel();
                    step.title = "退票申请已提交";
                    step.progressTime = response.submitTime;
                    step.status = 1;
                    cacheBean.progressBarList.add(step);
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            });
        }
        return resultModel;
    }

    /**
     * What an international order allows (operationType as the page asks): each leg of the order
     * as a segment (its first flight's number, airline and take-off, the leg's end airports), each
     * with the passengers' tickets read from the order (11000401) anew, refundable while the order
     * is not cancelled, each with its share of the amount.
     */
    public SenderResultModel sendGetIntlFlightTicketRefundChangeInfoWithOrderID(final FlightOrderOperationCacheBean cacheBean,
            final ArrayList<FlightInfoInOrderDetailModel> legs, PolicyInfoInOrderDetailModel policy, final long orderId, final int operationType) {
        SenderResultModel resultModel = check(cacheBean, orderId, "sendGetIntlFlightTicketRefundChangeInfoWithOrderID");
        if (resultModel.isCanSender()) {
            FlightIntlOrderDetailSearchRequest request = new FlightIntlOrderDetailSearchRequest();
            request.orderID = orderId;
            send(resultModel, request, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    FlightIntlOrderDetailSearchResponse response = (FlightIntlOrderDetailSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    cacheBean.orderId = orderId;
                    // An unknown trip type value falls back to one-way.
                    TripTypeEnum tripType = (TripTypeEnum) EnumUtil.getEnumByValue(response.tripType, TripTypeEnum.class);
                    cacheBean.tripType = tripType == null ? TripTypeEnum.OW : tripType;
                    // Unlike the domestic method, the operation type is whatever the caller
                    // passes.
                    cacheBean.operationType = operationType;
                    cacheBean.contactPhone = response.contactMobile;
                    // Number of tickets the order amount is spread over: passengers times legs,
                    // each factor at least 1. E.g. 2 passengers on 2 legs give 4, so an amount of
                    // 8000 shows 2000 per ticket; with no passengers the divisor is still 1, never
                    // zero.
                    int count = Math.max(1, response.passengerList.size() * Math.max(1, legs.size()));
                    // Rebuilt from scratch so repeated loads do not stack segments.
                    cacheBean.operaInfoList.clear();
                    for (FlightInfoInOrderDetailModel leg : legs) {
                        // A leg with no flights yields no segment.
                        if (leg.flightList.isEmpty()) {
                            continue;
                        }
                        FlightInOrderDetailModel first = leg.flightList.get(0);
                        // Departure details come from the leg's first flight and arrival details
                        // from its last, so a leg with connections shows as one segment from start
                        // to end; with one flight both are the same.
                        FlightInOrderDetailModel last = leg.flightList.get(leg.flightList.size() - 1);
                        FlightSegmentViewModel segment = new FlightSegmentViewModel();
                        // Ids run 1, 2 and on over the segments actually added, so a skipped leg
                        // leaves no gap.
                        segment.segmentId = cacheBean.operaInfoList.size() + 1;
                        segment.flightNo = first.flightNo;
                        segment.airlineName = first.airLineName;
                        segment.departTime = first.departDate;
                        segment.classGrade = first.classGrade;
                        segment.departCityCode = first.dcity;
                        segment.departCityName = first.dCityName;
                        segment.departAirportCode = first.dport;
                        segment.arriveCityCode = last.acity;
                        segment.arriveCityName = last.aCityName;
                        segment.arriveAirportCode = last.aport;
                        for (PassengerInOrderDetailModel passenger : response.passengerList) {
                            PassengerTicketInfoViewModel ticket = new PassengerTicketInfoViewModel();
                            ticket.passengerName = passenger.passengerName;
                            // Every ticket of the order shows the same order status text and gets
                            // the same refund flag.
                            ticket.ticketStatus = response.orderStatus;
                            // Refundable unless the status text is "已取消" (cancelled).
                            ticket.canRefund = !"已取消".equals(response.orderStatus);
                            ticket.paymentModel.totalPrice = new PriceType(response.orderAmount.priceValue / count);
                            segment.passengerInfoList.add(ticket);
                        }
                        cacheBean.operaInfoList.add(segment);
                    }
                    // As in the domestic method, an existing contact name wins; otherwise the
                    // order's first passenger gives it.
                    if (cacheBean.contactName.length() == 0 && response.passengerList.size() > 0) {
                        cacheBean.contactName = response.passengerList.get(0).passengerName;
                    }
                    cacheBean.currIndex = 0;
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    // A failure leaves the bean as it was.
                    return false;
                }
            });
        }
        return resultModel;
    }

    /**
     * Common path of all three requests: wraps the business request in a fresh ServiceRequest and
     * hands it, with the callback that fills the bean, to senderService.
     */
    private void send(SenderResultModel resultModel, CtripBusinessBean request, SenderCallBack callBack) {
        ServiceRequest apiRequest = ServiceRequest.create();
        apiRequest.setRequestEntity(request);
        senderService(resultModel, callBack, apiRequest);
    }
}
