package ctrip.android.view.hotel.inland.list2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import ctrip.base.logical.component.widget.CtripBottomRefreshListView;
import ctrip.foundation.util.DensityUtil;

/**
 * The hotel list: pages load at its end as in CtripBottomRefreshListView; a tip line under the
 * items (setFilterTip) offers a wider search; the header view given to setPinnedHeaderView (the
 * sort bar) stays above the list; a scroll listener set from outside is told too.
 */
public class PinnedHeaderCtripBottomRefreshListView extends CtripBottomRefreshListView {
    private final TextView filterTipView;
    private View pinnedHeaderView;
    private int pinnedHeaderHeight;
    private OnScrollListener outerScrollListener;
    private String filterTip = "";

    public PinnedHeaderCtripBottomRefreshListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderCtripBottomRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        filterTipView = new TextView(context);
        filterTipView.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dipToPixel(10);
        filterTipView.setPadding(padding, padding, padding, padding);
        filterTipView.setVisibility(GONE);
        addFooterView(filterTipView, null, false);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        if (listener == this) {
            super.setOnScrollListener(listener);
        } else {
            outerScrollListener = listener;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        if (outerScrollListener != null) {
            outerScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (outerScrollListener != null) {
            outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /** the header that stays above the list, and its height in dp */
    public void setPinnedHeaderView(View headerView, int heightDp) {
        pinnedHeaderView = headerView;
        pinnedHeaderHeight = DensityUtil.dipToPixel(heightDp);
    }

    public View getPinnedHeaderView() {
        return pinnedHeaderView;
    }

    public int getPinnedHeaderHeight() {
        return pinnedHeaderHeight;
    }

    /** shows (View.VISIBLE) or hides (View.GONE) the tip line under the items, with its text */
    public void setFilterTip(int visibility, String tip) {
        filterTip = tip == null ? "" : tip;
        filterTipView.setVisibility(visibility);
        filterTipView.setText(filterTip);
    }

    /** shows the tip again (after the footer changed) */
    public void refreshFilterTip() {
        filterTipView.setText(filterTip);
        filterTipView.setVisibility(VISIBLE);
    }

    /** a tap on the tip line (the wider search) */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        filterTipView.setOnClickListener(listener);
    }
}
