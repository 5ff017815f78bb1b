/*
 * Each child is measured to the pager's exact size and laid in a row from x 0, so page n starts at
 * n times the width. A drag moves scrollX, kept between 0 and the last page's start. On release, a
 * Scroller animation is started, and computeScroll drives it frame by frame through scrollTo.
 * Every scroll change, from a drag or from the animation, reaches onScrollChanged, which reports
 * the position. lastX is shared by the intercept and touch handlers.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Lays its children side by side, each the pager's size, and pages between them with the finger:
 * a drag scrolls, and on release it settles on the nearest page. A PageScrollListener hears each
 * drag step and each scroll position.
 */
public class CtripHorizontalPager extends ViewGroup {
    /**
     * Holds the settle animation started on release; computeScroll reads it on each frame.
     */
    private final Scroller scroller;
    private PageScrollListener pageScrollListener;
    /**
     * The finger's last x: set on down, then updated on every move in onTouchEvent, so each move's
     * dx is the step since the previous event.
     */
    private float lastX;

    public CtripHorizontalPager(Context context) {
        this(context, null);
    }

    public CtripHorizontalPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public void setPageScrollListener(PageScrollListener listener) {
        pageScrollListener = listener;
    }

    /**
     * Every child is measured to the pager's own width, so this is also each page's width.
     */
    public int getPageWidth() {
        return getWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super.onMeasure sizes only the pager; the exact specs then force each child to that
        // size, whatever its layout params.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // For a 400-pixel pager with three children the pages span 0–400, 400–800 and 800–1200,
        // and scrollX picks which one shows.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // Reports the current position after a size change so the listener can work from the new
        // width.
        if (changed && pageScrollListener != null) {
            pageScrollListener.onScroll(getScrollX());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down is not stolen, so children still get taps; its x is kept to measure the later
        // movement.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            return false;
        }
        // Takes the gesture once a move is more than 10 pixels sideways from the down. lastX is
        // not updated here, so the first move seen by onTouchEvent includes that whole distance.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - lastX) > 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A touch during a settle stops it where it is, so the finger takes over from the
            // current position.
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            lastX = ev.getX();
            return true;
        case MotionEvent.ACTION_MOVE:
            int dx = (int) (lastX - ev.getX());
            int max = Math.max(0, (getChildCount() - 1) * getWidth());
            // Keeps scrollX within 0 and max. Example: width 400 and 3 pages give a max of 800; at
            // scrollX 780 a dx of 50 becomes 20, and at 0 a dx of -30 becomes 0.
            dx = Math.max(-getScrollX(), Math.min(dx, max - getScrollX()));
            lastX = ev.getX();
            scrollBy(dx, 0);
            if (pageScrollListener != null) {
                pageScrollListener.onScrollBy(dx);
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (getWidth() > 0) {
                // Example: scrollX 620 at width 400 gives 1.55, which rounds to page 2, so the
                // animation runs 180 pixels to 800. The guard keeps a not-yet-laid-out pager from
                // dividing by zero.
                int page = Math.round(getScrollX() / (float) getWidth());
                scroller.startScroll(getScrollX(), 0, page * getWidth() - getScrollX(), 0);
                invalidate();
            }
            return true;
        default:
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public void computeScroll() {
        // Returns true while the animation runs; each frame scrolls and posts another redraw until
        // it ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // During a drag the listener hears both onScrollBy and this call, since scrollBy also
        // lands here.
        if (pageScrollListener != null) {
            pageScrollListener.onScroll(l);
        }
    }
}
