package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.foundation.util.DensityUtil;

/**
 * A list that asks its LoadMoreListener for the next page when scrolled to its end. Its footer
 * shows the loading text while a page loads and the prompt text once there is no more.
 * getAdapter() is the adapter set, without the footer.
 */
public class CtripBottomRefreshListView extends ListView implements AbsListView.OnScrollListener {

    private final TextView footerView;

    private LoadMoreListener loadMoreListener;

    private String loadingText = "";

    private String promptText = "";

    private boolean loading;

    private boolean noMore;

    /** the room kept below the last row for the floating bottom bar (px) */
    private int floatHeight;

    public CtripBottomRefreshListView(Context context) {
        this(context, null);
    }

    public CtripBottomRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dipToPixel(12);
        footerView.setPadding(padding, padding, padding, padding);
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadingText(String text) {
        loadingText = text;
        if (!noMore) {
            footerView.setText(text);
        }
    }

    public void setPromptText(String text) {
        promptText = text;
        if (noMore) {
            footerView.setText(text);
        }
    }

    /** The page asked for has come (or failed): the list may ask again; the footer no longer reads the loading text. */
    public void finishLoadMore() {
        loading = false;
        if (!noMore) {
            footerView.setText("");
        }
    }

    /** There may be more pages again. */
    public void resetLoadMore() {
        noMore = false;
        footerView.setText(loadingText);
    }

    /** No more pages: the footer shows the prompt and the listener is not asked again. */
    public void showNoMore() {
        noMore = true;
        loading = false;
        footerView.setText(promptText);
    }

    /** the footer's background */
    public void setFooterViewBackground(int resId) {
        footerView.setBackgroundResource(resId);
    }

    /** shows (0) or hides (8) the footer line */
    public void setDefFooterViewVisible(int visibility) {
        footerView.setVisibility(visibility);
    }

    /** no more pages are asked for, and the footer says nothing */
    public void disablePullLoad() {
        noMore = true;
        loading = false;
        footerView.setText("");
    }

    /** hides the footer and asks for no page while hidden (a list that has no pages to show) */
    public void setLoadMoreHidden(boolean hidden) {
        noMore = hidden;
        footerView.setVisibility(hidden ? GONE : VISIBLE);
        if (!hidden) {
            footerView.setText(loadingText);
        }
    }

    @Override
    public ListAdapter getAdapter() {
        ListAdapter adapter = super.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** told of a change, Android's list counts its rows through getAdapter(), without the footer: it counts them again with it before laying them out (a drag or a fling may do so before the next measure) */
    @Override
    protected void layoutChildren() {
        ListAdapter all = super.getAdapter();
        if (all != null && getCount() != all.getCount() && getCount() == getAdapter().getCount()) {
            onMeasure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        }
        super.layoutChildren();
    }

    /** a row's item as the list counts its rows, headers included (getAdapter gives the rows' own adapter) */
    @Override
    public Object getItemAtPosition(int position) {
        ListAdapter adapter = super.getAdapter();
        return adapter == null || position < 0 ? null : adapter.getItem(position);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean atEnd = totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (atEnd && !loading && !noMore && loadMoreListener != null) {
            loading = true;
            footerView.setText(loadingText);
            loadMoreListener.onLoadMore();
        }
    }

    /** A refresh of the first page has come (or failed): the list may ask again. */
    public void finishRefresh() {
        loading = false;
    }

    /** view floats over the list's top, heightDp high: the rows start below it. */
    public void setSuspendView(View view, int heightDp) {
        setPadding(getPaddingLeft(), (int) (heightDp * getResources().getDisplayMetrics().density), getPaddingRight(),
                getPaddingBottom());
        setClipToPadding(true);
    }

    /** a bar floating over the list's bottom, heightDp high: the list keeps room for it below its last row */
    public void setFloatView(View view, int heightDp) {
        setClipToPadding(false);
        floatHeight = (int) (heightDp * getResources().getDisplayMetrics().density);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), floatHeight);
    }

    /** while the floating bottom bar is hidden the list keeps no room for it */
    public void setBottomBarHidden(boolean hidden) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), hidden ? 0 : floatHeight);
    }
}
