/*
 * Only one child is held at a time: show() drops the old page and asks the adapter for a fresh
 * view, with no reuse. A swipe is judged only on release, by the distance from the down point, and
 * jumps with no drag animation. show() updates the indicator and, when asked, tells the switch
 * listener. Data changes re-show the clamped position.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * A pager of an adapter's views, one page at a time: a sideways swipe moves to the next or
 * previous page (past the last one it tells its switch listener), a tap is an item click, and an
 * up or down drag is handed to the vertical scroll listener.
 */
public class CtripImageViewFlow extends AdapterView<BaseAdapter> {
    /**
     * Told when each touch starts, scrolls and ends, and onScrollEnd after each swipe's move.
     */
    public ViewFlowTouchListener touchListener;
    private BaseAdapter adapter;
    /**
     * The shown index; show() leaves it unchanged when the requested one is out of range, so the
     * indicator then gets the old index.
     */
    private int position;
    private View current;
    private FlowIndicator indicator;
    private ViewFlowSwitchListener switchListener;
    private ViewFlowVerticalScrollListener verticalScrollListener;
    private float downX;
    private float downY;
    /**
     * The root view's scroll at the down, the base from which vertical drags are turned into
     * scroll targets.
     */
    private int downScrollY;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Clamps the old index into the new range: a count of 3 turns index 5 into 2. A count
            // of 0 gives -1, then 0, and show() then clears the page. No switch is reported.
            show(Math.max(0, Math.min(position, adapter.getCount() - 1)), false);
        }
    };

    public CtripImageViewFlow(Context context) {
        super(context);
    }

    public CtripImageViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public BaseAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        // Starts on the first page without telling the switch listener.
        show(0, false);
    }

    @Override
    public View getSelectedView() {
        return current;
    }

    @Override
    public void setSelection(int position) {
        // Unlike an adapter or data change, this reports the switch.
        show(position, true);
    }

    public void setFlowIndicator(FlowIndicator indicator) {
        this.indicator = indicator;
        updateIndicator();
    }

    public void setOnViewSwitchListener(ViewFlowSwitchListener listener) {
        switchListener = listener;
    }

    public void setOnViewFlowVercialScroll(ViewFlowVerticalScrollListener listener) {
        verticalScrollListener = listener;
    }

    private void show(int newPosition, boolean notify) {
        // The old page is removed before the range check, so an out-of-range position leaves the
        // flow empty rather than keeping the previous page.
        removeAllViewsInLayout();
        current = null;
        if (adapter == null || adapter.getCount() == 0 || newPosition < 0 || newPosition >= adapter.getCount()) {
            updateIndicator();
            requestLayout();
            return;
        }
        position = newPosition;
        current = adapter.getView(position, null, this);
        // preventRequestLayout is true, so the add itself requests no layout; requestLayout is
        // called just after instead.
        addViewInLayout(current, 0, generateDefaultLayoutParams(), true);
        requestLayout();
        invalidate();
        updateIndicator();
        if (notify && switchListener != null) {
            switchListener.onSwitched(current, position);
        }
    }

    private void updateIndicator() {
        if (indicator != null) {
            indicator.show(position, adapter == null ? 0 : adapter.getCount());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (current != null) {
            // Exact specs of the flow's own size make the page fill it.
            current.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (current != null) {
            current.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downScrollY = getRootView().getScrollY();
                if (touchListener != null) {
                    touchListener.onTouchStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchListener != null) {
                    touchListener.onTouchScroll();
                }
                float dy = event.getY() - downY;
                // Acts only when the drag since the down is more vertical than sideways. The
                // target is the root's down scroll minus the drag, floored at 0: from 300, a drag
                // 120 down gives 180, and 400 down gives 0.
                if (verticalScrollListener != null && Math.abs(dy) > Math.abs(event.getX() - downX)) {
                    verticalScrollListener.scrollToPosition(0, Math.max(0, downScrollY - (int) dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (touchListener != null) {
                    touchListener.onTouchEnd();
                }
                float dx = event.getX() - downX;
                // The slop is a sixth of the width. At width 600 it is 100: a dx of -150 moves to
                // the next page, and a dx of 80 counts as a tap only if the vertical distance is
                // also under 100.
                int slop = getWidth() / 6;
                if (dx < -slop || dx > slop) {
                    move(dx < 0 ? 1 : -1);
                } else if (Math.abs(event.getY() - downY) < slop && current != null) {
                    // Goes to the AdapterView's item click listener, with the adapter's id for the
                    // page.
                    performItemClick(current, position, adapter.getItemId(position));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves one page on (1) or back (-1); on past the last page tells the switch listener. */
    void move(int step) {
        if (adapter == null) {
            return;
        }
        // A target equal to the count only reports the end, and -1 does nothing. onScrollEnd is
        // still sent in every case once an adapter is set.
        int target = position + step;
        if (target >= adapter.getCount()) {
            if (switchListener != null) {
                switchListener.onSwitchedToLast();
            }
        } else if (target >= 0) {
            show(target, true);
        }
        if (touchListener != null) {
            touchListener.onScrollEnd();
        }
    }
}
