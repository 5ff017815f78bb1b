package ctrip.base.logical.component.listener;

/** Told when the user pulls a page down far enough to reload it. */
public interface PullRefreshListener {
    void onRefresh();
}
