package ctrip.sender.flight.global.bean;

/**
 * The international flight list of the outbound (or one-way) trip.
 */
public class IntFlightListGoCacheBean extends IntFlightListBaseCacheBean {
}
