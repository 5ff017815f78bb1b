package ctrip.android.view.destination.poi.list.adapter;

/**
 * Where a place list was opened from: the user's own city (Local) or a destination.
 */
public enum FromChannel {
    Local, Destination
}
