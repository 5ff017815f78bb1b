package ctrip.business.controller;

/**
 * Settings of the flight module: whether the flight-status tab of the flight hub is the flight
 * dynamic page (true) or the older show board.
 */
public class CtripFlightConfig {
    public static boolean isFlightDynamicEnabled = true;
}
