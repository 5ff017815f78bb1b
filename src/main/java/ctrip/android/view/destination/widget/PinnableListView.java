package ctrip.android.view.destination.widget;

import android.content.Context;
import android.util.AttributeSet;

import ctrip.base.logical.component.widget.CtripBottomRefreshListView;

/**
 * A load-more list of grouped rows (its adapter a ViewTypeProvider).
 */
public class PinnableListView extends CtripBottomRefreshListView {

    public PinnableListView(Context context) {
        super(context);
    }

    public PinnableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The footer that asks for more is in place from the start. */
    public void initLoadMoreFooter() {
        resetLoadMore();
    }

    /** There may be more pages: the footer asks again. */
    public void showLoadMore() {
        resetLoadMore();
    }
}
