package ctrip.android.view.hotel.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ctrip.base.logical.component.widget.CtripBottomRefreshListView;

/**
 * A list that loads its next page at the bottom and keeps a view of its header (the search box)
 * floating at the top.
 */
public class FloatTopPinnedHeaderListView extends CtripBottomRefreshListView {
    private View floatView;

    public FloatTopPinnedHeaderListView(Context context) {
        super(context);
    }

    public FloatTopPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatView(View floatView) {
        this.floatView = floatView;
    }

    public View getFloatView() {
        return floatView;
    }

    /** Whether another page is to come: the list asks for it at the bottom, or says there is none. */
    public void setHasMore(boolean hasMore) {
        finishLoadMore();
        if (hasMore) {
            resetLoadMore();
        } else {
            showNoMore();
        }
    }

    public void showLoadMoreFooter() {
        finishLoadMore();
        setLoadMoreHidden(false);
    }

    public void hideLoadMoreFooter() {
        setLoadMoreHidden(true);
    }
}
