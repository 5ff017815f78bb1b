/*
 * Sends the show board's flight requests and writes each answer into the FlightBoardCacheBean it
 * is given. Every public method builds a request, a check and a Filler, then calls the private
 * send. send runs the check, wraps the request, and on success lets the Filler store the typed
 * response on the bean. A failed or rejected request leaves the bean as it was. The follow refresh
 * also stamps matching followed flights and saves them through FlightDBUtils.
 */
package ctrip.sender.flight.board.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.flight.FlightCloseSearchRequest;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.flight.FlightCloseSearchResponse;
import ctrip.business.flight.FlightVarDetailSearchRequest;
import ctrip.business.flight.FlightVarDetailSearchResponse;
import ctrip.business.flight.FlightVarSearchRequest;
import ctrip.business.flight.FlightVarSearchResponse;
import ctrip.business.flight.model.FlightVarDetailItemModel;
import ctrip.business.flight.model.FlightVarSearchItemModel;
import ctrip.business.flight.model.FocusFlightModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.board.bean.FlightBoardCacheBean;

import java.util.ArrayList;

/**
 * The show board's requests: the flights of a day by airports or by flight number (10000901), the
 * status detail of flights (10002001) and the other flights of a route that day (10002101), into
 * the board's FlightBoardCacheBean.
 */
public class FlightBoardSender extends Sender {
    /**
     * One shared sender, created on first use and never reset here.
     */
    private static FlightBoardSender instance;

    /**
     * Synchronized, so two threads calling at once still get the same single instance.
     */
    public static synchronized FlightBoardSender getInstance() {
        if (instance == null) {
            instance = new FlightBoardSender();
        }
        return instance;
    }

    /** The flights between the bean's airports on the day (yyyyMMdd) into its flightVarItemList. */
    public SenderResultModel sendFlightVarSearchByAirportCode(final FlightBoardCacheBean cacheBean, String date) {
        FlightVarSearchRequest request = new FlightVarSearchRequest();
        // searchType 1 marks the airport-pair search; the flight-number search uses 2.
        request.searchType = 1;
        request.departAirportCode = cacheBean.departAirportCode;
        request.arriveAirportCode = cacheBean.arriveAirportCode;
        request.searchDate = date;
        // Validity is worked out here, before sending: both airport codes must be non-empty, and
        // the check only reports this result.
        return sendVarSearch(cacheBean, request, !StringUtil.isEmpty(request.departAirportCode) && !StringUtil.isEmpty(request.arriveAirportCode),
                "sendFlightVarSearchByAirportCode");
    }

    /** The flights of the bean's flight number on the day (yyyyMMdd) into its flightVarItemList. */
    public SenderResultModel sendFlightVarSearchByFlightNo(final FlightBoardCacheBean cacheBean, String date) {
        FlightVarSearchRequest request = new FlightVarSearchRequest();
        request.searchType = 2;
        request.flightNo = cacheBean.flightNo;
        request.searchDate = date;
        return sendVarSearch(cacheBean, request, !StringUtil.isEmpty(request.flightNo), "sendFlightVarSearchByFlightNo");
    }

    /**
     * Shared body of both flight-list searches, which differ only in their request, their validity
     * flag and the name passed on.
     */
    private SenderResultModel sendVarSearch(final FlightBoardCacheBean cacheBean, FlightVarSearchRequest request, final boolean valid, String methodName) {
        return send(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                // The error text is added only when the search is invalid; it names both kinds of
                // key because either search can fail here.
                if (!valid) {
                    errInfo.append("airports or flight number can't be empty");
                }
                return valid;
            }
        }, methodName, request, new Filler() {
            @Override
            public void fill(CtripBusinessBean response) {
                // Replaces the bean's list with the response's list rather than merging the two.
                cacheBean.flightVarItemList = ((FlightVarSearchResponse) response).flightVarItemList;
            }
        });
    }

    /**
     * The status detail of one flight on the day (yyyyMMdd) into the bean's flightVarDetailItem;
     * the status word and the flag (1 from the list, 2 a pull to refresh) are the caller's.
     */
    public SenderResultModel sendFlightVarDetailSearch(final FlightBoardCacheBean cacheBean, String date, String flightNo,
                                                       String departAirportCode, String arriveAirportCode, String statusRemark, int flag) {
        // The detail request takes a list of items; this asks for exactly one.
        FlightVarSearchItemModel item = new FlightVarSearchItemModel();
        item.flightNo = flightNo;
        item.departAirportCode = departAirportCode;
        item.arriveAirportCode = arriveAirportCode;
        item.searchDate = date;
        FlightVarDetailSearchRequest request = new FlightVarDetailSearchRequest();
        request.searchList.add(item);
        // Only the flight number is checked; empty airport codes or an empty date still go out.
        return send(notEmpty(flightNo), "sendFlightVarDetailSearch", request, new Filler() {
            @Override
            public void fill(CtripBusinessBean response) {
                ArrayList<FlightVarDetailItemModel> details = ((FlightVarDetailSearchResponse) response).flightVarDetailList;
                // An empty answer sets the detail to null, so readers of flightVarDetailItem must
                // allow for null; only the first entry is kept.
                cacheBean.flightVarDetailItem = details.isEmpty() ? null : details.get(0);
            }
        });
    }

    /**
     * The status detail of each followed flight of the list, set on the bean's followed flight of
     * the same flight, airports and day, with the time it was fetched.
     */
    public SenderResultModel sendFlightVarDetailBySearchList(final FlightBoardCacheBean cacheBean, ArrayList<FlightVarSearchItemModel> searchList,
                                                             boolean isSilent) {
        FlightVarDetailSearchRequest request = new FlightVarDetailSearchRequest();
        // The caller's items are added to the request's own list.
        request.searchList.addAll(searchList);
        // notEmpty checks a string, so an empty list becomes "" and fails with the flight message,
        // while any other list passes through the marker "list".
        return send(notEmpty(searchList.isEmpty() ? "" : "list"), "sendFlightVarDetailBySearchList", request, new Filler() {
            @Override
            public void fill(CtripBusinessBean response) {
                // Each returned detail is tested against each followed flight. A followed flight
                // matches on flight number, both airport codes and attendDate. Every match is
                // updated, so duplicate entries for the same key all get refreshed.
                for (FlightVarDetailItemModel detail : ((FlightVarDetailSearchResponse) response).flightVarDetailList) {
                    for (FocusFlightModel focus : cacheBean.focusFlightModelList) {
                        // Entries without a flightVarModel on either side are skipped instead of
                        // compared.
                        if (focus.flightVarModel != null && detail.flightVarModel != null
                                && focus.flightVarModel.flightNo.equals(detail.flightVarModel.flightNo)
                                && focus.flightVarModel.departAirportCode.equals(detail.flightVarModel.departAirportCode)
                                && focus.flightVarModel.arriveAirportCode.equals(detail.flightVarModel.arriveAirportCode)
                                && focus.attendDate.equals(detail.attendDate)) {
                            focus.flightVarModel = detail.flightVarModel;
                            focus.flightVarExModel = detail.flightVarExModel;
                            focus.preFlightModel = detail.preFlightModel;
                            focus.airportWeatherList = detail.airportWeatherList;
                            focus.flightDetailPromptModel = detail.flightDetailPromptModel;
                            // The fetch time is set before saving, so the stored copy carries it
                            // too.
                            focus.setLastUpdateDate(DateUtil.getCurrentCalendar());
                            FlightDBUtils.updateFocusFlight(focus);
                        }
                    }
                }
            }
        });
    }

    /** The other flights of the route on the flight's day (planned times yyyyMMddHHmmss) into the bean's flightClosedList. */
    public SenderResultModel sendFlightCloseSearch(final FlightBoardCacheBean cacheBean, String flightNo, String departAirportCode,
                                                   String arriveAirportCode, String planDepartDate, String planArriveDate) {
        // The planned times go across as given: yyyyMMddHHmmss strings, unchecked.
        FlightCloseSearchRequest request = new FlightCloseSearchRequest();
        request.flightNo = flightNo;
        request.departAirportCode = departAirportCode;
        request.arriveAirportCode = arriveAirportCode;
        request.planDepartDate = planDepartDate;
        request.planArriveDate = planArriveDate;
        // Only the departure airport is checked before sending.
        return send(notEmpty(departAirportCode), "sendFlightCloseSearch", request, new Filler() {
            @Override
            public void fill(CtripBusinessBean response) {
                // Replaces the bean's list of nearby flights with the response's list.
                cacheBean.flightClosedList = ((FlightCloseSearchResponse) response).flightVarItemList;
            }
        });
    }

    /**
     * Per-request step that stores the typed response on the cache bean; send calls it only from
     * the success callback.
     */
    private interface Filler {
        void fill(CtripBusinessBean response);
    }

    /**
     * Builds a check that fails with a fixed message when the value is empty and passes otherwise.
     */
    private static CheckValueInterface notEmpty(final String value) {
        return new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (StringUtil.isEmpty(value)) {
                    errInfo.append("the flight can't be empty");
                    return false;
                }
                return true;
            }
        };
    }

    /**
     * Common send path for every request in this class.
     */
    private SenderResultModel send(CheckValueInterface check, String methodName, CtripBusinessBean request, final Filler filler) {
        // The check and the method name decide, through the result's isCanSender, whether anything
        // is sent at all.
        SenderResultModel resultModel = checkValueAndGetSenderResul(check, methodName);
        if (resultModel.isCanSender()) {
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            // The callback is the only place the bean gets written, so the result model can come
            // back before any data is stored.
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    // Reads the response at this task's index in the response array, hands it to
                    // the Filler and reports success.
                    filler.fill(senderTask.getResponseEntityArr()[index].getResponse());
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    // On failure nothing is written, so the bean keeps whatever the previous
                    // successful call stored.
                    return false;
                }
            }, apiRequest);
        }
        // Returned whether or not the request was sent; callers use it to follow or cancel the
        // request.
        return resultModel;
    }
}
