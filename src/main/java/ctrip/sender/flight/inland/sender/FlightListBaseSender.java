/*
 * Fills the bean's recommendViewModel for an inland list, using two server searches plus local
 * filtering. The near-date search asks for lowest fares around the bean's day and keeps the days
 * that have a fare. The itinerary search turns each flight with a stop into a two-leg row and
 * stores all the rows. It then calls the filter-and-sort method, which can also be called alone
 * later to rebuild the display list from the stored rows with another filter or sort. That method
 * reads itineraryFlightLists, so the itinerary search, or some other code, must have set those
 * rows first.
 */
package ctrip.sender.flight.inland.sender;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.flight.FlightListSearchRequest;
import ctrip.business.flight.FlightListSearchResponse;
import ctrip.business.flight.FlightLowestPriceSearchRequest;
import ctrip.business.flight.FlightLowestPriceSearchResponse;
import ctrip.business.flight.model.FlightInlandInforItemModel;
import ctrip.business.flight.model.FlightStopCityItemModel;
import ctrip.business.flight.model.FlightSubClassItemModel;
import ctrip.business.flight.model.LowestPriceModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.enumclass.FlightSortTypeEnum;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.model.FlightFilterModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.enumclass.FlightRecommendPageType;
import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;
import ctrip.sender.flight.inland.bean.FlightListBaseCacheBean;
import ctrip.sender.flight.inland.model.FlightListItemViewModel;
import ctrip.sender.flight.inland.model.FlightListSegmentViewModel;
import ctrip.sender.flight.inland.model.FlightNearDateViewModel;
import ctrip.sender.flight.inland.model.FlightSubClassViewModel;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Sender of what the inland lists share: the recommendation of a route with no flight on the day,
 * and the itinerary (transfer) rows with their filtering and sorting.
 */
public class FlightListBaseSender extends Sender {
    /**
     * Created on the first getInstance call and shared by every later caller.
     */
    private static FlightListBaseSender instance;

    private FlightListBaseSender() {
    }

    public static FlightListBaseSender getInstance() {
        if (instance == null) {
            instance = new FlightListBaseSender();
        }
        return instance;
    }

    /**
     * Keeps the itinerary rows that pass the filter (the first leg leaving and the last leg
     * arriving within the hours chosen, the transfer city, an airline flying a leg) in the
     * recommendation's rows for display, sorted by the sort type.
     */
    public void sendItineraryFlightListFilterAndSortWithListCacheBean(FlightListBaseCacheBean cacheBean, FlightFilterModel filter,
                                                                     FlightSortTypeEnum sortType) {
        // A null bean leaves nothing to change; a null filter, by contrast, keeps every row.
        if (cacheBean == null) {
            return;
        }
        // A fresh list keeps itineraryFlightLists unfiltered, so a later call with a looser filter
        // can bring back rows this call drops.
        ArrayList<FlightListItemViewModel> shown = new ArrayList<FlightListItemViewModel>();
        for (FlightListItemViewModel item : cacheBean.recommendViewModel.itineraryFlightLists) {
            if (filter == null || passes(item, filter)) {
                shown.add(item);
            }
        }
        // Ordering is delegated to the outbound list sender, so both lists sort itinerary rows the
        // same way.
        cacheBean.recommendViewModel.itineraryFlightListsForDisplay = FlightListGoSender.getInstance().sortItineraryFlightList(shown, sortType);
    }

    /**
     * The itinerary rows of the bean's route and day: each flight with a stop on the way is a row of
     * two legs, to the stop city and on from it, with the flight's fares; then filtered and sorted
     * as the bean says.
     */
    public SenderResultModel sendFlightItineraryListSearch(final FlightListBaseCacheBean cacheBean) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                // The day must have at least 8 characters because only its first 8 (yyyyMMdd) are
                // sent, and substring would throw on a shorter string.
                if (cacheBean == null || StringUtil.isEmpty(cacheBean.departCity.cityCode)
                        || StringUtil.isEmpty(cacheBean.arriveCity.cityCode) || cacheBean.departDate.length() < 8) {
                    errInfo.append("the route and day can't be empty");
                    return false;
                }
                return true;
            }
        }, "sendFlightItineraryListSearch");
        if (resultModel.isCanSender()) {
            FlightListSearchRequest request = new FlightListSearchRequest();
            request.departCityCode = cacheBean.departCity.cityCode;
            request.arriveCityCode = cacheBean.arriveCity.cityCode;
            // Any time part after yyyyMMdd is cut off, so the search always covers the whole day.
            request.departDate = cacheBean.departDate.substring(0, 8);
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    ArrayList<FlightListItemViewModel> rows = new ArrayList<FlightListItemViewModel>();
                    for (FlightInlandInforItemModel flight : ((FlightListSearchResponse) senderTask.getResponseEntityArr()[index]
                            .getResponse()).flightInforItemList) {
                        // Non-stop flights make no itinerary row; for a flight with several stops
                        // only the first stop city splits it.
                        if (flight.flightStopCityItemList.isEmpty()) {
                            continue;
                        }
                        FlightStopCityItemModel stop = flight.flightStopCityItemList.get(0);
                        FlightListItemViewModel row = new FlightListItemViewModel();
                        row.stopCity = stop.cityName;
                        // The first leg runs from the flight's departure to its arrival at the
                        // stop, and the second from leaving the stop to the flight's arrival. Only
                        // the outer terminals are known, so the terminals at the stop stay empty.
                        // Both legs carry the same airline, flight number and craft.
                        row.segments.add(leg(flight, flight.departTime, stop.arriveTime, flight.departAirportBuildingCode, ""));
                        row.segments.add(leg(flight, stop.departTime, flight.arriveTime, "", flight.arriveAirportBuildingCode));
                        for (FlightSubClassItemModel fare : flight.flightSubClassItemList) {
                            FlightSubClassViewModel subClass = new FlightSubClassViewModel();
                            subClass.classGradeForDisplay = fare.classForDisplay;
                            subClass.count = fare.quantity;
                            subClass.discount = fare.discoundRate;
                            // The price string is scaled by 100, so a price of "850" becomes
                            // 85000.
                            subClass.prices.priceValue = StringUtil.toInt(fare.price) * 100;
                            row.subClassList.add(subClass);
                        }
                        rows.add(row);
                    }
                    // The rows replace the old list whole, and the page type is set before
                    // filtering. The bean's own itinerary filter and sort then fill
                    // itineraryFlightListsForDisplay before the callback reports success.
                    cacheBean.recommendViewModel.itineraryFlightLists = rows;
                    cacheBean.recommendViewModel.recommendPage = FlightRecommendPageType.ITINERARY_FLIGHTLIST;
                    sendItineraryFlightListFilterAndSortWithListCacheBean(cacheBean, cacheBean.flightFilterItinerary, cacheBean.flightSortType);
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    // On failure the bean keeps whatever rows and page type it had before.
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    private static FlightListSegmentViewModel leg(FlightInlandInforItemModel flight, String departTime, String arrivalTime,
                                                  String departTerminal, String arrivalTerminal) {
        FlightListSegmentViewModel leg = new FlightListSegmentViewModel();
        leg.airlineCode = flight.airlineCode;
        leg.flightNo = flight.flightNo;
        leg.departTime = departTime;
        leg.arrivalTime = arrivalTime;
        leg.departTeminal = departTerminal;
        leg.arrivalTeminal = arrivalTerminal;
        leg.comfortLevel = flight.comfortLevel;
        leg.craftType = flight.craftType;
        // Manufacturer and craft type are joined with no separator between them.
        leg.craftTypeForDisplay = flight.manufacturer + flight.craftType;
        return leg;
    }

    /**
     * The days near the bean's day on its route that have a fare (three before, four after, from
     * today on), with the lowest fare of each, for a list that found nothing on the day.
     */
    public SenderResultModel sendFlightRecommendListSearch(final FlightListBaseCacheBean cacheBean) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (cacheBean == null || StringUtil.isEmpty(cacheBean.departCity.cityCode)
                        || StringUtil.isEmpty(cacheBean.arriveCity.cityCode) || cacheBean.departDate.length() < 8) {
                    errInfo.append("the route and day can't be empty");
                    return false;
                }
                return true;
            }
        }, "sendFlightRecommendListSearch");
        if (resultModel.isCanSender()) {
            // The window opens three days before the bean's day but never before today, and it
            // always runs 8 days. For a day five days ahead, it starts two days ahead and ends
            // nine days ahead. For a day that is tomorrow, the start is moved to today, so the
            // window reaches seven days past today and covers more days after the bean's day.
            Calendar start = DateUtil.getCalendarByDateStr(cacheBean.departDate.substring(0, 8));
            start.add(Calendar.DAY_OF_MONTH, -3);
            Calendar today = DateUtil.getCurrentCalendar();
            FlightLowestPriceSearchRequest request = new FlightLowestPriceSearchRequest();
            request.departCityCode = cacheBean.departCity.cityCode;
            request.arriveCityCode = cacheBean.arriveCity.cityCode;
            request.startDate = DateUtil.formatCalendar(start.before(today) ? today : start, 6);
            request.days = 8;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    ArrayList<FlightNearDateViewModel> days = new ArrayList<FlightNearDateViewModel>();
                    for (LowestPriceModel lowest : ((FlightLowestPriceSearchResponse) senderTask.getResponseEntityArr()[index]
                            .getResponse()).lowestPriceList) {
                        // Days whose price is not above zero are dropped, so nearDates lists only
                        // days that can be booked.
                        if (StringUtil.toInt(lowest.price) > 0) {
                            FlightNearDateViewModel day = new FlightNearDateViewModel();
                            day.departDate = lowest.date;
                            day.price.priceValue = StringUtil.toInt(lowest.price) * 100;
                            days.add(day);
                        }
                    }
                    cacheBean.recommendViewModel.nearDates = days;
                    // The flag is 1 when at least one nearby day has a fare and 0 otherwise; the
                    // page type is set either way.
                    cacheBean.recommendViewModel.recommendFlag = days.isEmpty() ? 0 : 1;
                    cacheBean.recommendViewModel.recommendPage = FlightRecommendPageType.EMPTY_FLIGHTLIST;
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

    private static boolean passes(FlightListItemViewModel item, FlightFilterModel filter) {
        // A row with no legs cannot be checked for times, so it never passes.
        if (item.segments.isEmpty()) {
            return false;
        }
        FlightListSegmentViewModel first = item.segments.get(0);
        FlightListSegmentViewModel last = item.segments.get(item.segments.size() - 1);
        // Only the first leg's departure hour and the last leg's arrival hour are tested; the
        // times at the stop are ignored.
        if (!withinHours(first.departTime, filter.departMinTime, filter.departMaxTime)
                || !withinHours(last.arrivalTime, filter.arriveMinTime, filter.arriveMaxTime)) {
            return false;
        }
        // The stop-city choice is matched by its dataValue against the row's stop city name,
        // exactly and case-sensitively.
        if (chosen(filter.selectStopCity) && !filter.selectStopCity.dataValue.equals(item.stopCity)) {
            return false;
        }
        // With an airline chosen, one matching leg is enough to keep the row; if no leg matches,
        // the row is dropped.
        if (chosen(filter.selectAirline)) {
            for (FlightListSegmentViewModel segment : item.segments) {
                if (filter.selectAirline.dataValue.equals(segment.airlineCode)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /** whether the hour of a yyyyMMddHHmm... time lies in [min, max) (max 24 takes the whole day) */
    private static boolean withinHours(String time, int min, int max) {
        // The hour is read from characters 8 and 9 of a yyyyMMddHHmm time. For example, a time
        // ending in 1430 gives hour 14, which fails a 6 to 12 window because 14 is not below 12.
        int hour = StringUtil.toInt(time != null && time.length() >= 10 ? time.substring(8, 10) : "");
        // A maximum of 24 or more lets any hour at or above the minimum pass, which includes the
        // 23 o'clock hour.
        return hour >= min && (hour < max || max >= 24);
    }

    private static boolean chosen(FlightFilterSimpleDataModel model) {
        // A choice counts only when the model exists, its id is not "-1" and its value is not
        // empty. Any other choice acts as no filter on that field.
        return model != null && !"-1".equals(model.dataID) && model.dataValue.length() > 0;
    }
}
