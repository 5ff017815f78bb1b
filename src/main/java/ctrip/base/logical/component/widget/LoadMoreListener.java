package ctrip.base.logical.component.widget;

/**
 * Asked for the next page when a CtripBottomRefreshListView is scrolled to its end.
 */
public interface LoadMoreListener {

    void onLoadMore();
}
