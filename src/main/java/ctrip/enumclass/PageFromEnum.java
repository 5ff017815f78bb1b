package ctrip.enumclass;

/**
 * Where the check-in details page was opened from: a flight of the user's check-in list, a flight
 * found for no order (the list was empty), or another airline's flight.
 */
public enum PageFromEnum {
    PAGE_FROM_LIST,
    PAGE_FROM_NODATA,
    PAGE_FROM_OTHER
}
