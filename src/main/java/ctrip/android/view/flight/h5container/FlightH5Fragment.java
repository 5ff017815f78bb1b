package ctrip.android.view.flight.h5container;

import ctrip.android.view.h5.view.H5Fragment;

/**
 * The flight hub's low-price subscription tab: a web page of the flight area (the page of the
 * argument "load url"). The hub opens the page in the web navigator when the tab is tapped.
 */
public class FlightH5Fragment extends H5Fragment {
}
