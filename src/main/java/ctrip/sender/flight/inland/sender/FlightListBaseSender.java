package ctrip.sender.flight.inland.sender;

import ctrip.enumclass.FlightSortTypeEnum;
import ctrip.foundation.util.StringUtil;
import ctrip.model.FlightFilterModel;
import ctrip.sender.Sender;
import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;
import ctrip.sender.flight.inland.bean.FlightListBaseCacheBean;
import ctrip.sender.flight.inland.model.FlightListItemViewModel;
import ctrip.sender.flight.inland.model.FlightListSegmentViewModel;

import java.util.ArrayList;

/**
 * Sender of what the inland lists share: the filtering and sorting of the itinerary (transfer)
 * rows the list recommends.
 */
public class FlightListBaseSender extends Sender {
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
        if (cacheBean == null) {
            return;
        }
        ArrayList<FlightListItemViewModel> shown = new ArrayList<FlightListItemViewModel>();
        for (FlightListItemViewModel item : cacheBean.recommendViewModel.itineraryFlightLists) {
            if (filter == null || passes(item, filter)) {
                shown.add(item);
            }
        }
        cacheBean.recommendViewModel.itineraryFlightListsForDisplay = FlightListGoSender.getInstance().sortItineraryFlightList(shown, sortType);
    }

    private static boolean passes(FlightListItemViewModel item, FlightFilterModel filter) {
        if (item.segments.isEmpty()) {
            return false;
        }
        FlightListSegmentViewModel first = item.segments.get(0);
        FlightListSegmentViewModel last = item.segments.get(item.segments.size() - 1);
        if (!withinHours(first.departTime, filter.departMinTime, filter.departMaxTime)
                || !withinHours(last.arrivalTime, filter.arriveMinTime, filter.arriveMaxTime)) {
            return false;
        }
        if (chosen(filter.selectStopCity) && !filter.selectStopCity.dataValue.equals(item.stopCity)) {
            return false;
        }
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
        int hour = StringUtil.toInt(time != null && time.length() >= 10 ? time.substring(8, 10) : "");
        return hour >= min && (hour < max || max >= 24);
    }

    private static boolean chosen(FlightFilterSimpleDataModel model) {
        return model != null && !"-1".equals(model.dataID) && model.dataValue.length() > 0;
    }
}
