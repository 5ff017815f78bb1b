package ctrip.android.view.myctrip.fragment;

/**
 * Told when the account home has redrawn its counts (the home screen updates its tab badge).
 */
public interface HomeRefreshListener {
    void onRefresh();
}
