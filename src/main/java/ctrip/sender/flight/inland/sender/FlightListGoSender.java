/*
 * Builds the inland outbound flight list, its 90-day lowest fares, the fares of a picked flight
 * and the round-trip combinations, and filters and sorts a list on the device. Each search is
 * checked first and sent through senderService only when the check passes. Its success callback
 * writes the answer into the cache bean the caller passed in, and the caller reads its results
 * from there. sendFlightSearch also serves return lists: a FlightListReturnCacheBean switches off
 * the cache and keeps the bean's route and day. fillFilterWidgetData and sortFlightList run after
 * every list answer, and the filter-and-sort method runs them again later without a call, so
 * display list and filter choices always come from flightInforItemList.
 */
package ctrip.sender.flight.inland.sender;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.FlightDetailSearchResponse;
import ctrip.business.flight.FlightListSearchRequest;
import ctrip.business.flight.FlightLowestPriceSearchRequest;
import ctrip.business.flight.FlightLowestPriceSearchResponse;
import ctrip.business.flight.FlightListSearchResponse;
import ctrip.business.flight.model.FlightGroupInformationModel;
import ctrip.business.flight.model.FlightInlandInforItemModel;
import ctrip.business.flight.model.FlightListGroupItemInformationModel;
import ctrip.business.flight.model.FlightPolicyItemModel;
import ctrip.business.flight.model.FlightInlandPolicyDetailInformationModel;
import ctrip.business.flight.model.FlightSubClassItemModel;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.viewmodel.AirlineModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.model.FlightFilterModel;
import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;
import ctrip.sender.flight.common.model.FlightFilterWidgetDataModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.enumclass.FlightSortTypeEnum;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.inland.bean.FlightDetailBaseCacheBean;
import ctrip.sender.flight.inland.bean.FlightDetailGoCacheBean;
import ctrip.sender.flight.inland.bean.FlightListBaseCacheBean;
import ctrip.sender.flight.inland.bean.FlightListGoCacheBean;
import ctrip.sender.flight.inland.bean.FlightListReturnCacheBean;
import ctrip.sender.flight.inland.model.FlightDetailViewModel;
import ctrip.sender.flight.inland.model.FlightListItemViewModel;
import ctrip.sender.flight.inland.model.FlightSubClassViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.flight.inland.model.FlightSegmentDetailViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Sender of the inland flight list of the outbound trip: the flights of a route and day
 * (FlightListSearch 10000101) into the list bean, the lowest fares of the next 90 days
 * (FlightLowestPriceSearch 10000301), the fares of the flight picked (FlightDetailSearch
 * 10000201) into its detail bean, and the filtering and sorting of a list.
 */
public class FlightListGoSender extends Sender {
    /**
     * The one instance getInstance hands out. It is created on the first request and then kept.
     */
    private static FlightListGoSender instance;

    private FlightListGoSender() {
    }

    /**
     * Creates the instance on the first call only; every later call returns that same object.
     */
    public static FlightListGoSender getInstance() {
        if (instance == null) {
            instance = new FlightListGoSender();
        }
        return instance;
    }

    /**
     * Searches the flights of the route on the day (yyyyMMdd) into the bean: flightInforItemList as
     * answered, flightInforItemListForDisplay sorted by the bean's sort type. With useCache, a bean
     * that already holds flights of this route and day is answered without a call.
     */
    public SenderResultModel sendFlightSearchGoTrip(final FlightListGoCacheBean cacheBean, TripTypeEnum tripType,
                                                    final String departCityCode, final String arriveCityCode,
                                                    final String departDate, boolean useCache) {
        // The bean's chosen cabin class value goes as the flight class. No airport codes and no
        // notBefore cut-off are passed, so every flight answered is kept. A null bean passes ""
        // here and is then rejected by the check in sendFlightSearch.
        return sendFlightSearch(cacheBean, tripType, departCityCode, arriveCityCode, departDate,
                cacheBean == null ? "" : cacheBean.filterClassSimpleModel.dataValue, "", "", useCache, "", "sendFlightSearchGoTrip");
    }

    /** Searches again the route and day the bean holds (pull to refresh). */
    public SenderResultModel sendFlightListRefreshGoTrip(FlightListGoCacheBean cacheBean) {
        // useCache is false, so a refresh always builds a new request. A null tripType in the bean
        // makes the request fall back to one-way and leaves the bean's tripType as it was.
        return sendFlightSearch(cacheBean, cacheBean == null ? null : cacheBean.tripType,
                cacheBean == null ? "" : cacheBean.departCity.cityCode, cacheBean == null ? "" : cacheBean.arriveCity.cityCode,
                cacheBean == null ? "" : cacheBean.departDate, cacheBean == null ? "" : cacheBean.filterClassSimpleModel.dataValue,
                "", "", false, "", "sendFlightListRefreshGoTrip");
    }

    /** The lowest fare of each of the next 90 days on the route into the bean's lowestPriceList. */
    public SenderResultModel sendSearch90DaysLowestPrice(FlightListGoCacheBean cacheBean, String departCityCode, String arriveCityCode) {
        // The method name given here is the one the validation reports its errors under.
        return sendLowestPriceSearch(cacheBean, departCityCode, arriveCityCode, "sendSearch90DaysLowestPrice");
    }

    /**
     * The round trips of the route as combinations: the flights out on departDate and back on
     * returnDate, each outbound flight with each return flight of the same airline, into the
     * bean's groups (the two cheapest fares added up), sorted by its combination sort type.
     */
    public SenderResultModel sendFlightSearchCombinatTrip(final FlightListBaseCacheBean cacheBean, final String departCityCode,
                                                          final String arriveCityCode, final String departDate,
                                                          final String returnDate, boolean isNewSearch) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                // Both days need at least 8 characters because only the first eight (yyyyMMdd) are
                // sent. Longer values such as yyyyMMddHHmmss are cut to the day.
                if (cacheBean == null || StringUtil.isEmpty(departCityCode) || StringUtil.isEmpty(arriveCityCode)
                        || StringUtil.isEmpty(departDate) || departDate.length() < 8
                        || StringUtil.isEmpty(returnDate) || returnDate.length() < 8) {
                    errInfo.append("the route and both days can't be empty");
                    return false;
                }
                return true;
            }
        }, "sendFlightSearchCombinatTrip");
        if (resultModel.isCanSender()) {
            final FlightListSearchRequest go = new FlightListSearchRequest();
            // Both legs are asked as round-trip searches. The return request is a clone of the
            // outbound one with the cities swapped and its own day, so any other field set on go
            // carries over.
            go.tripType = TripTypeEnum.RT.getValue();
            go.departCityCode = departCityCode;
            go.arriveCityCode = arriveCityCode;
            go.departDate = departDate.substring(0, 8);
            FlightListSearchRequest back = go.clone();
            back.departCityCode = arriveCityCode;
            back.arriveCityCode = departCityCode;
            back.departDate = returnDate.substring(0, 8);
            ServiceRequest goRequest = ServiceRequest.create();
            goRequest.setRequestEntity(go);
            ServiceRequest backRequest = ServiceRequest.create();
            backRequest.setRequestEntity(back);
            // The two requests go in one task, outbound at index 0 and return at index 1, and the
            // callback runs once for each answer.
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    // Nothing is built for the first answer. The pairing waits for index 1 and
                    // then reads both answers from the task's array by position.
                    if (index == 0) {
                        return true;
                    }
                    ArrayList<FlightInlandInforItemModel> outs = ((FlightListSearchResponse) senderTask.getResponseEntityArr()[0]
                            .getResponse()).flightInforItemList;
                    ArrayList<FlightInlandInforItemModel> backs = ((FlightListSearchResponse) senderTask.getResponseEntityArr()[1]
                            .getResponse()).flightInforItemList;
                    ArrayList<FlightGroupInformationModel> groups = new ArrayList<FlightGroupInformationModel>();
                    for (FlightInlandInforItemModel out : outs) {
                        for (FlightInlandInforItemModel in : backs) {
                            // Pairs need the same airline and a fare on both flights; a flight
                            // without fares has MAX_VALUE and never pairs. The yyyyMMddHHmmss
                            // strings compare in time order, so the return must leave strictly
                            // after the outbound lands. Three outbound and four return flights of
                            // one airline, all timed right, give twelve groups.
                            if (out.airlineCode.equals(in.airlineCode) && in.departTime.compareTo(out.arriveTime) > 0
                                    && lowestPrice(out) != Integer.MAX_VALUE && lowestPrice(in) != Integer.MAX_VALUE) {
                                FlightGroupInformationModel group = new FlightGroupInformationModel();
                                group.flightList.add(groupLeg(out, 1));
                                group.flightList.add(groupLeg(in, 2));
                                FlightPolicyItemModel policy = new FlightPolicyItemModel();
                                // The lowest fares are summed and scaled by 100: fares of 580 and
                                // 620 give a priceValue of 120000. Seats are the smaller count of
                                // the two flights' first fares.
                                policy.totalPrice.priceValue = (lowestPrice(out) + lowestPrice(in)) * 100;
                                policy.quantity = Math.min(out.flightSubClassItemList.get(0).quantity, in.flightSubClassItemList.get(0).quantity);
                                group.flightPolicyList.add(policy);
                                groups.add(group);
                            }
                        }
                    }
                    // Only the two time sort types order by the outbound leg's departure. Every
                    // other type, comfort included, orders by total fare. Only the time-down and
                    // price-down types reverse the order, so a comfort-down sort gives the
                    // cheapest first.
                    final boolean byTime = cacheBean.flightSortCombinatType == FlightSortTypeEnum.FLIGHT_TIME_UP
                            || cacheBean.flightSortCombinatType == FlightSortTypeEnum.FLIGHT_TIME_DOWN;
                    final int way = cacheBean.flightSortCombinatType == FlightSortTypeEnum.FLIGHT_TIME_DOWN
                            || cacheBean.flightSortCombinatType == FlightSortTypeEnum.FLIGHT_PRICE_DOWN ? -1 : 1;
                    // Collections.sort is stable, so groups that tie keep their pairing order:
                    // outbound flight first, then return flight.
                    Collections.sort(groups, new Comparator<FlightGroupInformationModel>() {
                        @Override
                        public int compare(FlightGroupInformationModel a, FlightGroupInformationModel b) {
                            return way * (byTime ? a.flightList.get(0).dateInfoModel.departDate.compareTo(b.flightList.get(0).dateInfoModel.departDate)
                                    : a.flightPolicyList.get(0).totalPrice.priceValue - b.flightPolicyList.get(0).totalPrice.priceValue);
                        }
                    });
                    // The groups replace any earlier combinations. lastCombinatRequest keeps the
                    // outbound request so sendFlightGetMoreCombinatTrip can repeat its route and
                    // day. hasMoreCombinat is cleared because one search returns every pair at
                    // once.
                    cacheBean.flightGroupInformationModels = groups;
                    cacheBean.lastCombinatRequest = go;
                    cacheBean.hasMoreCombinat = false;
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, goRequest, backRequest);
        }
        return resultModel;
    }

    /** Asks the combinations of the last combination search's route and day again. */
    public SenderResultModel sendFlightGetMoreCombinatTrip(FlightListBaseCacheBean cacheBean, FlightListSearchRequest lastRequest) {
        // Cities and outbound day come from the last request and the return day from the bean. A
        // null lastRequest or bean passes "", which the combination check rejects, so nothing is
        // sent.
        return sendFlightSearchCombinatTrip(cacheBean, lastRequest == null ? "" : lastRequest.departCityCode,
                lastRequest == null ? "" : lastRequest.arriveCityCode, lastRequest == null ? "" : lastRequest.departDate,
                cacheBean == null ? "" : cacheBean.returnDate, false);
    }

    /** a flight of a combination, numbered 1 going and 2 coming back */
    private static FlightListGroupItemInformationModel groupLeg(FlightInlandInforItemModel flight, int segmentNo) {
        // Copies the flight's fields into a leg. The stop city list is assigned by reference, so
        // the leg and the flight share one list object.
        FlightListGroupItemInformationModel leg = new FlightListGroupItemInformationModel();
        leg.segmentNo = segmentNo;
        leg.basicInfoModel.airlineCode = flight.airlineCode;
        leg.basicInfoModel.flightNo = flight.flightNo;
        leg.craftInfoModel.craftType = flight.craftType;
        leg.manufacturer = flight.manufacturer;
        leg.dateInfoModel.departDate = flight.departTime;
        leg.dateInfoModel.arriveDate = flight.arriveTime;
        leg.departAirportInfoModel.airportCode = flight.departAirportCode;
        leg.departAirportInfoModel.buildingShortName = flight.departAirportBuildingCode;
        leg.arriveAirportInfoModel.airportCode = flight.arriveAirportCode;
        leg.arriveAirportInfoModel.buildingShortName = flight.arriveAirportBuildingCode;
        leg.flightGroupStopCityInfoList = flight.flightStopCityItemList;
        leg.comfortLevel = flight.comfortLevel;
        return leg;
    }

    SenderResultModel sendLowestPriceSearch(final FlightListBaseCacheBean cacheBean, final String departCityCode,
                                            final String arriveCityCode, String methodName) {
        // The condition passed is the failing case, paired with its message: with a null bean or
        // either city empty, no call is made.
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null || StringUtil.isEmpty(departCityCode) || StringUtil.isEmpty(arriveCityCode),
                "cacheBean and city codes can't be empty", methodName);
        if (resultModel.isCanSender()) {
            FlightLowestPriceSearchRequest request = new FlightLowestPriceSearchRequest();
            request.departCityCode = departCityCode;
            request.arriveCityCode = arriveCityCode;
            // The window starts from the device's current day, and days asks for 90 days from
            // there.
            request.startDate = DateUtil.formatCalendar(DateUtil.getCurrentCalendar(), 6);
            request.days = 90;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    // The answer's list replaces the bean's lowestPriceList as a whole; earlier
                    // days are not merged in.
                    cacheBean.lowestPriceList = ((FlightLowestPriceSearchResponse) senderTask.getResponseEntityArr()[index]
                            .getResponse()).lowestPriceList;
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    /**
     * Searches the flights from departCityCode to arriveCityCode on the day into the bean. A return
     * list keeps the outbound route and day in its bean (the search runs the other way) and drops
     * the flights leaving before notBefore (yyyyMMddHHmmss, "" for none).
     */
    SenderResultModel sendFlightSearch(final FlightListBaseCacheBean cacheBean, final TripTypeEnum tripType,
                                       final String departCityCode, final String arriveCityCode, final String departDate,
                                       String flightClass, String departAirportCode, String arriveAirportCode,
                                       boolean useCache, final String notBefore, String methodName) {
        // A return bean changes three things below: the cache is never used, the bean's route and
        // day are not overwritten, and notBefore can drop flights.
        final boolean isReturn = cacheBean instanceof FlightListReturnCacheBean;
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (cacheBean == null) {
                    errInfo.append("cacheBean can't be null");
                    return false;
                }
                if (StringUtil.isEmpty(departCityCode) || StringUtil.isEmpty(arriveCityCode)) {
                    errInfo.append("city code can't be empty");
                    return false;
                }
                if (StringUtil.isEmpty(departDate) || departDate.length() < 8) {
                    errInfo.append("departDate must be yyyyMMdd");
                    return false;
                }
                return true;
            }
        }, methodName);
        if (resultModel.isCanSender()) {
            ServiceRequest apiRequest = ServiceRequest.create();
            // A cache hit needs all of: useCache, an outbound bean already holding flights, and
            // the same two cities and the same first eight characters of the day. On a hit, no
            // request entity is set on apiRequest.
            boolean cached = useCache && !isReturn && cacheBean.flightInforItemList.size() > 0
                    && departCityCode.equals(cacheBean.departCity.cityCode) && arriveCityCode.equals(cacheBean.arriveCity.cityCode)
                    && departDate.substring(0, 8).equals(cacheBean.departDate);
            if (!cached) {
                FlightListSearchRequest request = new FlightListSearchRequest();
                // A null tripType is sent as one-way. Null airport codes and a null class become
                // "", so the request carries no nulls.
                request.tripType = tripType == null ? TripTypeEnum.OW.getValue() : tripType.getValue();
                request.departCityCode = departCityCode;
                request.arriveCityCode = arriveCityCode;
                request.departAirportCode = departAirportCode == null ? "" : departAirportCode;
                request.arriveAirportCode = arriveAirportCode == null ? "" : arriveAirportCode;
                request.departDate = departDate.substring(0, 8);
                request.flightClass = flightClass == null ? "" : flightClass;
                apiRequest.setRequestEntity(request);
            }
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    Object answer = senderTask.getResponseEntityArr()[index].getResponse();
                    // Only a list answer replaces the bean's flights. For any other answer, the
                    // flights already in the bean stay, and the steps after this block still
                    // rebuild the filter choices and the display list from them.
                    if (answer instanceof FlightListSearchResponse) {
                        if (!isReturn) {
                            cacheBean.departCity.cityCode = departCityCode;
                            cacheBean.arriveCity.cityCode = arriveCityCode;
                            cacheBean.departDate = departDate.substring(0, 8);
                        }
                        if (tripType != null) {
                            cacheBean.tripType = tripType;
                        }
                        ArrayList<FlightInlandInforItemModel> flights = new ArrayList<FlightInlandInforItemModel>();
                        for (FlightInlandInforItemModel flight : ((FlightListSearchResponse) answer).flightInforItemList) {
                            // The compare is strict, so a flight leaving exactly at notBefore is
                            // dropped. An empty or null notBefore keeps every flight.
                            if (StringUtil.isEmpty(notBefore) || flight.departTime.compareTo(notBefore) > 0) {
                                flights.add(flight);
                            }
                        }
                        cacheBean.flightInforItemList = flights;
                    }
                    // The filter choices are rebuilt from the flights now held, so stale airports
                    // or airlines of an earlier route don't remain.
                    fillFilterWidgetData(cacheBean);
                    // A copy is sorted, so flightInforItemList keeps the answer's order while the
                    // display list follows flightSortType. flightTotal counts every flight kept,
                    // since no filter is applied here.
                    cacheBean.flightInforItemListForDisplay = sortFlightList(
                            new ArrayList<FlightInlandInforItemModel>(cacheBean.flightInforItemList), cacheBean.flightSortType);
                    cacheBean.flightTotal = cacheBean.flightInforItemListForDisplay.size();
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    /**
     * Asks the fares of the flight picked on the list into the detail bean's outbound view model:
     * its segment, all fares (totalPolicyInfoList), those shown first (defaultPolicyInfoList: the
     * fares marked so, or the cheapest) and the chosen one (the first shown).
     */
    public SenderResultModel sendFlightDetailSearchGoWithFlightDetailGoCacheBean(FlightDetailGoCacheBean cacheBean,
                                                                                FlightInlandInforItemModel flightItem,
                                                                                TripTypeEnum tripType) {
        if (cacheBean != null) {
            // The pick is stored before the check, so it is in the bean even when the search is
            // rejected or fails.
            cacheBean.selectedInforItemModel = flightItem;
        }
        return sendFlightDetailSearch(cacheBean, cacheBean == null ? null : cacheBean.flightDetailGoViewModel, flightItem, tripType,
                "sendFlightDetailSearchGoWithFlightDetailGoCacheBean");
    }

    /**
     * Asks the fares of a HuiXuan flight (a member's pay-later flight, flag 0x04) into the detail
     * bean as for any outbound flight, and marks the booking a HuiXuan one.
     */
    public SenderResultModel sendHuiXuanDetailSearchWithFlightDetailGoCacheBean(FlightDetailGoCacheBean cacheBean,
                                                                              FlightInlandInforItemModel flightItem) {
        if (cacheBean != null) {
            // The flag is set before the search and nothing here clears it, so it stays set even
            // when the search is rejected or fails. The trip type is always one-way.
            cacheBean.isHxFlight = true;
        }
        return sendFlightDetailSearchGoWithFlightDetailGoCacheBean(cacheBean, flightItem, TripTypeEnum.OW);
    }

    /** Asks the fares of the flight into the detail view model of the bean (outbound or return). */
    SenderResultModel sendFlightDetailSearch(final FlightDetailBaseCacheBean cacheBean, final FlightDetailViewModel detail,
                                             final FlightInlandInforItemModel flightItem, final TripTypeEnum tripType,
                                             String methodName) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                // The flight number identifies the flight for the detail request, and the
                // departure time must hold at least a day; otherwise nothing is sent.
                if (cacheBean == null || flightItem == null || StringUtil.isEmpty(flightItem.flightNo)) {
                    errInfo.append("the flight picked can't be empty");
                    return false;
                }
                if (flightItem.departTime == null || flightItem.departTime.length() < 8) {
                    errInfo.append("departTime must be yyyyMMddHHmmss");
                    return false;
                }
                return true;
            }
        }, methodName);
        if (resultModel.isCanSender()) {
            // FlightDetailBaseSender builds the request from the flight number, both airports, the
            // departure time and the trip type.
            ServiceRequest apiRequest = FlightDetailBaseSender.detailSearch(flightItem.flightNo, flightItem.departAirportCode,
                    flightItem.arriveAirportCode, flightItem.departTime, tripType);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    FlightDetailSearchResponse response = (FlightDetailSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    FlightSegmentDetailViewModel segment = new FlightSegmentDetailViewModel();
                    segment.setViewModelFromServiceModel(flightItem);
                    segment.comfortInfoList = response.comfortInfoList;
                    segment.punctualityRate4Display = response.punctualityRate;
                    segment.dining4Display = response.dining;
                    // The segment and fare lists are replaced rather than appended, so the fares
                    // of a flight viewed before don't linger in the shared detail view model.
                    detail.flightSegmentList = new ArrayList<FlightSegmentDetailViewModel>();
                    detail.flightSegmentList.add(segment);
                    detail.totalPolicyInfoList = new ArrayList<FlightPolicyInfoViewModel>();
                    detail.defaultPolicyInfoList = new ArrayList<FlightPolicyInfoViewModel>();
                    for (FlightInlandPolicyDetailInformationModel policy : response.policyList) {
                        FlightPolicyInfoViewModel policyView = new FlightPolicyInfoViewModel();
                        // Every fare view shares the bean's cartridViewModel. It is assigned
                        // before setViewModelFromServiceModel is called on the fare.
                        policyView.cartridViewModel = cacheBean.cartridViewModel;
                        policyView.setViewModelFromServiceModel(policy);
                        detail.totalPolicyInfoList.add(policyView);
                        if (policyView.isDefaultShow) {
                            detail.defaultPolicyInfoList.add(policyView);
                        }
                    }
                    // When no fare is marked isDefaultShow, the first fare of the answer is shown
                    // alone.
                    if (detail.defaultPolicyInfoList.isEmpty() && !detail.totalPolicyInfoList.isEmpty()) {
                        detail.defaultPolicyInfoList.add(detail.totalPolicyInfoList.get(0));
                    }
                    // With no fares at all, selectedPolicyModel keeps whatever it held before.
                    if (!detail.defaultPolicyInfoList.isEmpty()) {
                        detail.selectedPolicyModel = detail.defaultPolicyInfoList.get(0);
                    }
                    if (tripType != null) {
                        cacheBean.tripType = tripType;
                    }
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    /** The lowest fare of the flight in yuan (its first fare: the fares come cheapest first), or max when it has none. */
    private static int lowestPrice(FlightInlandInforItemModel item) {
        if (item.flightSubClassItemList == null || item.flightSubClassItemList.isEmpty()) {
            return Integer.MAX_VALUE;
        }
        // Only the first fare is parsed: a first fare of "650" gives 650, whatever the later fares
        // are.
        return StringUtil.toInt(item.flightSubClassItemList.get(0).price);
    }

    /** Sorts the list in place by fare, departure time or comfort, up (ascending) or down, and returns it. */
    public ArrayList<FlightInlandInforItemModel> sortFlightList(ArrayList<FlightInlandInforItemModel> list,
                                                                final FlightSortTypeEnum sortType) {
        // A null list is returned as null and a null sort type leaves the list in its order, so
        // callers may pass either.
        if (list == null || sortType == null) {
            return list;
        }
        Collections.sort(list, new Comparator<FlightInlandInforItemModel>() {
            @Override
            public int compare(FlightInlandInforItemModel a, FlightInlandInforItemModel b) {
                int order;
                switch (sortType) {
                    case FLIGHT_PRICE_UP:
                    case FLIGHT_PRICE_DOWN:
                        // Flights without fares carry MAX_VALUE, so they come last in an up sort
                        // and first in a down sort.
                        order = lowestPrice(a) < lowestPrice(b) ? -1 : lowestPrice(a) == lowestPrice(b) ? 0 : 1;
                        break;
                    case FLIGHT_COMFORT_UP:
                    case FLIGHT_COMFORT_DOWN:
                        // Comfort levels are strings parsed as doubles and compared numerically,
                        // so "10" ranks above "9".
                        order = Double.compare(StringUtil.toDouble(a.comfortLevel), StringUtil.toDouble(b.comfortLevel));
                        break;
                    default:
                        order = 0;
                        break;
                }
                // Ties break on departure time. The time sort types fall to the default with 0, so
                // they sort purely on departure time.
                if (order == 0) {
                    order = a.departTime.compareTo(b.departTime);
                }
                // The whole order is negated, tie-break included: two 500 fares leaving at 08:00
                // and 09:00 come 08:00 first under PRICE_UP and 09:00 first under PRICE_DOWN.
                boolean down = sortType == FlightSortTypeEnum.FLIGHT_PRICE_DOWN || sortType == FlightSortTypeEnum.FLIGHT_TIME_DOWN
                        || sortType == FlightSortTypeEnum.FLIGHT_COMFORT_DOWN;
                return down ? -order : order;
            }
        });
        return list;
    }

    /**
     * Sorts the itinerary (transfer) rows in place as sortFlightList sorts flights: by the lowest
     * fare of the row, the first leg's departure time or comfort, up or down; returns the list.
     */
    public ArrayList<FlightListItemViewModel> sortItineraryFlightList(ArrayList<FlightListItemViewModel> list,
                                                                      final FlightSortTypeEnum sortType) {
        // Like sortFlightList, a null list or sort type returns the list as it is.
        if (list == null || sortType == null) {
            return list;
        }
        Collections.sort(list, new Comparator<FlightListItemViewModel>() {
            @Override
            public int compare(FlightListItemViewModel a, FlightListItemViewModel b) {
                int order;
                switch (sortType) {
                    case FLIGHT_PRICE_UP:
                    case FLIGHT_PRICE_DOWN:
                        // Rows with no fares compare as MAX_VALUE and go last in an up sort.
                        order = Integer.compare(lowestPrice(a), lowestPrice(b));
                        break;
                    case FLIGHT_COMFORT_UP:
                    case FLIGHT_COMFORT_DOWN:
                        // Comfort is taken from each row's first leg only.
                        order = Double.compare(StringUtil.toDouble(firstLeg(a, true)), StringUtil.toDouble(firstLeg(b, true)));
                        break;
                    default:
                        order = 0;
                        break;
                }
                if (order == 0) {
                    // A row without legs yields "", which sorts before any departure time in an up
                    // sort.
                    order = firstLeg(a, false).compareTo(firstLeg(b, false));
                }
                boolean down = sortType == FlightSortTypeEnum.FLIGHT_PRICE_DOWN || sortType == FlightSortTypeEnum.FLIGHT_TIME_DOWN
                        || sortType == FlightSortTypeEnum.FLIGHT_COMFORT_DOWN;
                return down ? -order : order;
            }
        });
        return list;
    }

    /** the lowest fare of an itinerary row, or max when it has none */
    private static int lowestPrice(FlightListItemViewModel item) {
        // Unlike the flight overload, which reads only the first fare, this takes the minimum
        // priceValue over every fare of the row: fares of 900, 700 and 800 give 700.
        int lowest = Integer.MAX_VALUE;
        for (FlightSubClassViewModel subClass : item.subClassList) {
            lowest = Math.min(lowest, subClass.prices.priceValue);
        }
        return lowest;
    }

    /** the first leg's comfort level or departure time, "" for a row without legs */
    private static String firstLeg(FlightListItemViewModel item, boolean comfort) {
        // Guards rows with an empty segment list, so the sort comparators never index a missing
        // first leg.
        if (item.segments.isEmpty()) {
            return "";
        }
        return comfort ? item.segments.get(0).comfortLevel : item.segments.get(0).departTime;
    }

    /** departure time bands of the filter, as "from-to" hours */
    private static final String[][] TIME_BANDS = {{"00:00-06:00", "0-6"}, {"06:00-12:00", "6-12"},
            {"12:00-18:00", "12-18"}, {"18:00-24:00", "18-24"}};

    /**
     * The leading entry of a list gets dataID "-1". Each later one gets the list size before it is
     * added, so the second choice is "1", the third "2", and "0" is never produced here. The
     * created model is returned after it is appended.
     */
    private static FlightFilterSimpleDataModel choice(ArrayList<FlightFilterSimpleDataModel> list, String name, String value) {
        FlightFilterSimpleDataModel model = new FlightFilterSimpleDataModel(name, value);
        model.dataID = list.isEmpty() ? "-1" : String.valueOf(list.size());
        list.add(model);
        return model;
    }

    /**
     * Choices are told apart by dataValue, so one code appears once however many flights share it.
     */
    private static boolean listed(ArrayList<FlightFilterSimpleDataModel> list, String value) {
        for (FlightFilterSimpleDataModel model : list) {
            if (model.dataValue.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The choices of the list's filter from the flights found: time bands, the airports at each
     * end, the airlines, the craft and the cabin classes, each list led by "不限" (dataID -1).
     */
    void fillFilterWidgetData(FlightListBaseCacheBean cacheBean) {
        // A new model is built on each call, so choices from an earlier list never carry over.
        FlightFilterWidgetDataModel data = new FlightFilterWidgetDataModel();
        choice(data.timeList, "不限", "");
        for (String[] band : TIME_BANDS) {
            choice(data.timeList, band[0], band[1]);
        }
        // The cabin choices are fixed: "Y" and "CF". passes treats "Y" as economy and any other
        // chosen value as the classes above it.
        choice(data.flightClassList, "不限舱位", "");
        choice(data.flightClassList, "经济舱", "Y");
        choice(data.flightClassList, "公务舱/头等舱", "CF");
        choice(data.departAirportList, "不限", "");
        choice(data.arriveAirportList, "不限", "");
        choice(data.airlineList, "不限", "");
        choice(data.craftTypeList, "不限", "");
        // Airport, airline and craft choices follow the order in which each code first appears in
        // flightInforItemList.
        for (FlightInlandInforItemModel flight : cacheBean.flightInforItemList) {
            if (!listed(data.departAirportList, flight.departAirportCode)) {
                // A name is looked up for the airport code. The code itself is shown when the
                // lookup finds nothing or the name is empty.
                CityModel airport = FlightDBUtils.getWorldFlightCityModelByStr(4, flight.departAirportCode);
                choice(data.departAirportList, airport != null && airport.airportName.length() > 0 ? airport.airportName : flight.departAirportCode, flight.departAirportCode);
            }
            if (!listed(data.arriveAirportList, flight.arriveAirportCode)) {
                CityModel airport = FlightDBUtils.getWorldFlightCityModelByStr(4, flight.arriveAirportCode);
                choice(data.arriveAirportList, airport != null && airport.airportName.length() > 0 ? airport.airportName : flight.arriveAirportCode, flight.arriveAirportCode);
            }
            if (!listed(data.airlineList, flight.airlineCode)) {
                AirlineModel airline = FlightDBUtils.getAirlineNameByCode(flight.airlineCode);
                // Airlines use the short name from the lookup, falling back to the code in the
                // same way as airports.
                choice(data.airlineList, airline != null && airline.airlineNameShort.length() > 0 ? airline.airlineNameShort : flight.airlineCode, flight.airlineCode);
            }
            if (!listed(data.craftTypeList, flight.craftType)) {
                // The craft label joins manufacturer and craft type; the value matched by the
                // filter is the craft type alone.
                choice(data.craftTypeList, flight.manufacturer + flight.craftType, flight.craftType);
            }
        }
        cacheBean.flightFilterWidgetDataModel = data;
    }

    private static boolean chosen(FlightFilterSimpleDataModel model) {
        // A choice counts as unset when it is null, is the leading entry (dataID "-1") or has an
        // empty value, so the leading entry always lets every flight through.
        return model != null && !"-1".equals(model.dataID) && model.dataValue.length() > 0;
    }

    /** whether the flight passes each condition chosen on the filter */
    private static boolean passes(FlightInlandInforItemModel flight, FlightFilterModel filter) {
        if (chosen(filter.selectTime)) {
            // A band value such as "6-12" splits into 6 and 12. The hour is read from HH of the
            // yyyyMMddHHmmss departure time, so 07 gives 7 and passes. The upper bound is
            // exclusive, so a 12:00 departure belongs to the next band.
            String[] band = filter.selectTime.dataValue.split("-");
            int hour = StringUtil.toInt(flight.departTime.length() >= 10 ? flight.departTime.substring(8, 10) : "");
            if (hour < StringUtil.toInt(band[0]) || hour >= StringUtil.toInt(band[1])) {
                return false;
            }
        }
        // Each condition applies only when chosen. With direct-only set, a flight with any stop
        // city fails, while a null stop list counts as direct.
        if (chosen(filter.selectDepartAirport) && !filter.selectDepartAirport.dataValue.equals(flight.departAirportCode)
                || chosen(filter.selectArriveAirport) && !filter.selectArriveAirport.dataValue.equals(flight.arriveAirportCode)
                || chosen(filter.selectAirline) && !filter.selectAirline.dataValue.equals(flight.airlineCode)
                || chosen(filter.selectCraftType) && !filter.selectCraftType.dataValue.equals(flight.craftType)
                || filter.isOnlySearchDirectFlight && flight.flightStopCityItemList != null && !flight.flightStopCityItemList.isEmpty()) {
            return false;
        }
        // A cabin choice with dataID "0" also means no restriction. For "Y", one fare with
        // classGradeIndex 0 is enough to pass. For any other value, one fare with a non-zero index
        // is enough. A flight with no matching fare fails.
        if (chosen(filter.selectFlightClass) && !"0".equals(filter.selectFlightClass.dataID)) {
            boolean economy = "Y".equals(filter.selectFlightClass.dataValue);
            for (FlightSubClassItemModel subClass : flight.flightSubClassItemList) {
                if (economy == (subClass.classGradeIndex == 0)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Shows the flights of the bean that pass the filter (all with no filter), sorted by the sort
     * type: flightInforItemListForDisplay and flightTotal. Done on the device, without a call.
     */
    public void sendFlightInfoListFilterAndSortWithListCacheBean(FlightListBaseCacheBean cacheBean, FlightFilterModel filter,
                                                                 FlightSortTypeEnum sortType) {
        // A null filter shows every flight. The bean's flightInforItemList itself is only read,
        // never changed.
        ArrayList<FlightInlandInforItemModel> shown = new ArrayList<FlightInlandInforItemModel>();
        for (FlightInlandInforItemModel flight : cacheBean.flightInforItemList) {
            if (filter == null || passes(flight, filter)) {
                shown.add(flight);
            }
        }
        // A null sort type leaves the filtered flights in bean order. flightTotal counts the
        // flights after filtering, not all those held.
        cacheBean.flightInforItemListForDisplay = sortFlightList(shown, sortType);
        cacheBean.flightTotal = shown.size();
    }
}
