package ctrip.android.view.flight.helper;

/** Told by FlightListHelper when the return list may show (the outbound row it came from has opened). */
public interface FilterRefreshCallback {
    void onRefresh();
}
