/*
 * Draws one extra view, supplied by the adapter, over the top of the list after the rows are
 * drawn. The view is not a child of the list, so this class measures, lays out and draws it
 * itself. setAdapter fetches it once, and each dispatchDraw asks the adapter whether to show it
 * and to fill it for the first visible position.
 */
package ctrip.android.youth.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose section title stays pinned at the top while the section's rows scroll under it.
 * The adapter names the section of a row and fills the pinned view.
 */
public class PinnedHeaderListView extends ListView {

    public interface PinnedHeaderAdapter {
        /** the pinned view, made once by the adapter */
        View getPinnedHeaderView(ListView listView);

        /** fills the pinned view for the section of the row at position; false hides it */
        boolean configurePinnedHeader(View header, int position);
    }

    private View headerView;
    private boolean headerVisible;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Checked on the adapter as passed in; when the list has header or footer views, the list
        // wraps this adapter, and pinnedAdapter unwraps it again.
        headerView = adapter instanceof PinnedHeaderAdapter ? ((PinnedHeaderAdapter) adapter).getPinnedHeaderView(this) : null;
        if (headerView != null && headerView.getLayoutParams() == null) {
            // measureChild reads the view's layout params, so a view without any gets full width
            // and content height here.
            headerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Asks for a new layout so that the new pinned view is measured and placed.
        requestLayout();
    }

    private PinnedHeaderAdapter pinnedAdapter() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        PinnedHeaderAdapter adapter = pinnedAdapter();
        if (headerView == null || adapter == null || getChildCount() == 0) {
            return;
        }
        // Called on every draw with the first visible position, which counts any list header rows;
        // returning false skips drawing the view for this frame.
        headerVisible = adapter.configurePinnedHeader(headerView, getFirstVisiblePosition());
        if (headerVisible) {
            // Measured again at the list's current width and its natural height, since the adapter
            // may have just changed its content.
            headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerView.layout(0, 0, getWidth(), headerView.getMeasuredHeight());
            // Drawn after the rows, so it covers the top of them.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
