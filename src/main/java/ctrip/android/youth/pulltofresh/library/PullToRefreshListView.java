/*
 * Wraps a ListView whose scroll listener is this container, so it can both report when the list's
 * end comes into view and forward every scroll event to a listener the caller sets here. The two
 * readiness checks tell the base class when the list sits at its top or bottom edge. An empty or
 * adapterless list counts as ready at both ends.
 */
package ctrip.android.youth.pulltofresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A ListView that can be pulled to refresh. It also reports when the last item comes into view
 * (for paging) and hands scroll events on to a listener of the caller's.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {
    private OnLastItemVisibleListener onLastItemVisibleListener;
    private AbsListView.OnScrollListener onScrollListener;
    private boolean lastItemVisible;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        // The list's own listener slot is taken by this class; a caller's listener goes through
        // setOnScrollListener below and is called from onScroll and onScrollStateChanged.
        listView.setOnScrollListener(this);
        // the list's first row holds the pull header, as the pages count it (an item at position p is row p - 1)
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        onLastItemVisibleListener = listener;
    }

    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onLastItemVisibleListener != null) {
            // Kept up to date only while a last-item listener is set; the counts include the
            // header row. Example: 21 rows, first visible 15 and 5 visible give 20 >= 20, so this
            // is true while the final row is still one below the screen.
            lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
        }
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Reported only when scrolling comes to rest, not on each scroll frame, so a scroll that
        // stops near the end gives one call.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && onLastItemVisibleListener != null
                && lastItemVisible) {
            onLastItemVisibleListener.onLastItemVisible();
        }
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        Adapter adapter = listView.getAdapter();
        // With no rows laid out there is nothing to scroll, so a pull is allowed at once.
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        View first = listView.getChildAt(0);
        // The first row must be at position 0, and its top must not be above the list's top edge.
        return listView.getFirstVisiblePosition() == 0 && first.getTop() >= 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        // getCount includes the header row, so this is the index of the last row.
        int lastPosition = listView.getCount() - 1;
        if (listView.getLastVisiblePosition() >= lastPosition) {
            View last = listView.getChildAt(listView.getChildCount() - 1);
            // The last row must be laid out, and its bottom must not pass the list's bottom edge.
            return last != null && last.getBottom() <= listView.getHeight();
        }
        return false;
    }
}
