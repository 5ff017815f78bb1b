/*
 * Looks up the passenger's check-in segments by ID and fills a FlightCheckInSequenceListCacheBean
 * with status details and one row per segment. sendFlightCheckInSegmentSearch first stores the
 * airline and the certificate in the bean, then calls sendRefreshFlightCheckInSegmentSearch, which
 * reads everything it sends from the bean; this is why the refresh can repeat the lookup with no
 * other arguments. The request is filled and sent only when the checker passes. The callback
 * replaces the bean's rows only after accepted approves the response.
 */
package ctrip.sender.flight.checkin.sender;

import ctrip.business.flight.FlightCheckInSegmentSearchRequest;
import ctrip.business.flight.FlightCheckInSegmentSearchResponse;
import ctrip.business.flight.model.FlightCheckInSegmentModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.bean.FlightCheckInSequenceListCacheBean;
import ctrip.sender.flight.checkin.model.FlightCheckInCertViewModel;
import ctrip.sender.flight.checkin.model.FlightCheckInSequenceViewModel;

/** Sender of the lookup of the passenger's ticket at the airline (FlightCheckInSegmentSearch 10001601) into the bean. */
public class FlightCheckInSequenceListSender extends Sender {
    private static FlightCheckInSequenceListSender instance;

    private FlightCheckInSequenceListSender() {
    }

    public static synchronized FlightCheckInSequenceListSender getInstance() {
        if (instance == null) {
            instance = new FlightCheckInSequenceListSender();
        }
        return instance;
    }

    public SenderResultModel sendFlightCheckInSegmentSearch(FlightCheckInSequenceListCacheBean cacheBean, String airlineCode, FlightCheckInCertViewModel cert) {
        // A null airline is stored as an empty string so the request never carries null for it;
        // the cert is kept in the bean because the refresh reads it from there.
        cacheBean.airlineCode = airlineCode == null ? "" : airlineCode;
        cacheBean.passengerInfoViewModel.certViewModel = cert;
        return sendRefreshFlightCheckInSegmentSearch(cacheBean);
    }

    /** The same lookup again (the bean keeps the airline and the passenger). */
    public SenderResultModel sendRefreshFlightCheckInSegmentSearch(final FlightCheckInSequenceListCacheBean cacheBean) {
        // Created before the check so the anonymous callback can capture it as final; its fields
        // stay unset when the check fails.
        final FlightCheckInSegmentSearchRequest request = new FlightCheckInSegmentSearchRequest();
        // Both the first lookup and every refresh report under the one method name
        // "sendFlightCheckInSegmentSearch".
        SenderResultModel result = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                // Fails when the bean, its certificate or the certificate number is missing, and
                // puts the message into errInfo. The || order short-circuits, so a null bean is
                // never dereferenced inside this check.
                if (cacheBean == null || cacheBean.passengerInfoViewModel.certViewModel == null
                        || StringUtil.isEmpty(cacheBean.passengerInfoViewModel.certViewModel.certNumber)) {
                    errInfo.append("an ID number is needed");
                    return false;
                }
                return true;
            }
        }, "sendFlightCheckInSegmentSearch");
        if (result.isCanSender()) {
            request.airlineCode = cacheBean.airlineCode;
            // certType is an enum; getValue turns it into the number the request field takes.
            request.certType = cacheBean.passengerInfoViewModel.certViewModel.certType.getValue();
            request.certNumber = cacheBean.passengerInfoViewModel.certViewModel.certNumber;
            request.passengerName = cacheBean.passengerInfoViewModel.passengerName;
            request.mobileNumber = cacheBean.passengerInfoViewModel.mobileNumber;
            // operateType is sent as the bean holds it; this sender never sets it.
            request.operateType = cacheBean.operateType;
            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    FlightCheckInSegmentSearchResponse response = (FlightCheckInSegmentSearchResponse) task.getResponseEntityArr()[index].getResponse();
                    if (!FlightCheckInListSender.accepted(task, index, response.result, response.resultMessage)) {
                        return false;
                    }
                    // detrStatus, detrMessage and extendParam are kept together in detrInforModel
                    // and overwritten on every accepted response.
                    cacheBean.detrInforModel.detrStatus = response.detrStatus;
                    cacheBean.detrInforModel.detrMessage = response.detrMessage;
                    cacheBean.detrInforModel.extendParam = response.extendParam;
                    // Cleared first so a refresh replaces the rows rather than appending to them.
                    // An empty segmentList leaves an empty list, and a rejected response leaves
                    // the old rows in place.
                    cacheBean.sequenceList.clear();
                    for (FlightCheckInSegmentModel segment : response.segmentList) {
                        FlightCheckInSequenceViewModel row = new FlightCheckInSequenceViewModel();
                        row.flightNo = segment.flightNo;
                        row.airlineName = segment.airlineName;
                        row.departAirportCode = segment.departAirportCode;
                        row.departAirportName = segment.departAirportName;
                        row.arriveAirportCode = segment.arriveAirportCode;
                        row.arriveAirportName = segment.arriveAirportName;
                        row.departDateTime = segment.departDateTime;
                        // departDate and departTime are both derived from the same departDateTime
                        // by DateUtil, and the raw value is also kept in row.departDateTime.
                        row.departDate = DateUtil.formatDate(segment.departDateTime, 7);
                        row.departTime = DateUtil.getTimeStr(segment.departDateTime);
                        row.passengerName = segment.passengerName;
                        row.ticketNo = segment.ticketNo;
                        row.canCheckIn = segment.canCheckIn;
                        row.reasonStr = segment.reasonStr;
                        cacheBean.sequenceList.add(row);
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
