package ctrip.android.youth.pulltofresh.library;

import android.view.View;

/**
 * Called when a pull from either end passes the refresh distance, or on setRefreshing(true).
 */
public interface OnRefreshListener<V extends View> {
    void onRefresh(PullToRefreshBase<V> refreshView);
}
