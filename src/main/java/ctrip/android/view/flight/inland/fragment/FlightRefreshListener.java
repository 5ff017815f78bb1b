/*
 * Callback with a single no-argument refresh method for implementers to act on.
 */
package ctrip.android.view.flight.inland.fragment;

/**
 * 刷新监听
 */
public interface FlightRefreshListener {
    public void refresh();
}
