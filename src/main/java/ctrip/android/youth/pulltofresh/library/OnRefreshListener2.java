package ctrip.android.youth.pulltofresh.library;

import android.view.View;

/**
 * Like OnRefreshListener, but tells a pull from the start from a pull from the end.
 */
public interface OnRefreshListener2<V extends View> {
    void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

    void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
}
