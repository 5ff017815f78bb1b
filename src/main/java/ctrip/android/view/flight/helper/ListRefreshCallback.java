package ctrip.android.view.flight.helper;

/** Told by FlightListHelper once the outbound row picked has opened: the return list is to be searched. */
public interface ListRefreshCallback {
    void onRefresh();
}
