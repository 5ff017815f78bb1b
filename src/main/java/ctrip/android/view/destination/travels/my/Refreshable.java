package ctrip.android.view.destination.travels.my;

/**
 * A page of the my-journals pager that reloads its list (always when forceRetrieval).
 */
public interface Refreshable {

    void refresh(boolean forceRetrieval);
}
