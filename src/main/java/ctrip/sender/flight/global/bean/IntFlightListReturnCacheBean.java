package ctrip.sender.flight.global.bean;

import ctrip.sender.flight.global.model.IntlFlightSegmentListViewModel;

/**
 * The international flight list of a round trip's return leg: the itineraries that go back
 * after the outbound one picked (selectFlightModelOfGo).
 */
public class IntFlightListReturnCacheBean extends IntFlightListBaseCacheBean {
    public IntlFlightSegmentListViewModel selectFlightModelOfGo;
}
