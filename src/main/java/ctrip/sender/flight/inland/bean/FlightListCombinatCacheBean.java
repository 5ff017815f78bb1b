package ctrip.sender.flight.inland.bean;

/**
 * The flight list opened on the combined round-trip rows.
 */
public class FlightListCombinatCacheBean extends FlightListBaseCacheBean {
}
