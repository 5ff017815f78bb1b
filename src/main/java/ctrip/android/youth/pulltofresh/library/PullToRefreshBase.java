/*
 * Lays out a header loading layout, the wrapped scrollable view and a footer loading layout in one
 * vertical column, with negative top and bottom padding so both loading layouts sit just outside
 * the visible area. Touches go first through onInterceptTouchEvent, which starts a drag only when
 * the subclass reports the wrapped view at the matching end and the finger has moved past the
 * touch slop. onTouchEvent then turns each move into a scroll of this container through pullEvent.
 * Releasing past the loading layout's height starts a refresh, and onRefreshComplete scrolls back
 * to rest.
 */
package ctrip.android.youth.pulltofresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical container that wraps a scrollable view (a list, a pager) and lets the user pull it
 * past its start (or end) to ask for a refresh. The loading layouts sit above and below the
 * wrapped view, hidden by a negative padding, and are scrolled into sight while pulling.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which ends may be pulled; DISABLED allows neither and makes both touch handlers return false
     * at once.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    static final float FRICTION = 2.0f;
    static final int LOADING_LAYOUT_HEIGHT_DP = 60;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int loadingLayoutHeight;
    private final int touchSlop;

    /**
     * mode is what the caller allows; currentMode is the end of the drag or refresh in progress
     * and picks the loading layout and the listener callback.
     */
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private boolean beingDragged;
    private boolean releaseToRefresh;
    /**
     * initialY is where the press began and sets the pull distance; lastY is the latest finger
     * position, used to decide whether a move starts a drag.
     */
    private float initialY, lastY;

    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Converts 60 dp to pixels, rounded to nearest: at density 2.0 this is 120.5, cast to 120;
        // at 1.5 it is 90.5, cast to 90.
        loadingLayoutHeight = (int) (LOADING_LAYOUT_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        // Runs inside this constructor, so a subclass's implementation runs before the subclass's
        // own constructor body and field initialisers.
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, loadingLayoutHeight));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, loadingLayoutHeight));
        updateUIForMode();
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * Returns the header layout only, so labels set through it, such as the last-updated text, do
     * not reach the footer.
     */
    public final LoadingLayout getLoadingLayoutProxy() {
        return headerLayout;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            updateUIForMode();
        }
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * The two setters clear each other, so at most one kind of listener is ever called.
     */
    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /**
     * Shows the header as refreshing and calls the refresh listener, as if the user had pulled.
     */
    public final void setRefreshing(boolean doScroll) {
        // While a refresh runs, a second call does nothing, so the listener is not called twice.
        if (refreshing) {
            return;
        }
        // Always refreshes at the start end: the header shows the spinner, and an
        // OnRefreshListener2 gets onPullDownToRefresh.
        currentMode = Mode.PULL_FROM_START;
        startRefreshing(doScroll);
    }

    public final void onRefreshComplete() {
        refreshing = false;
        beingDragged = false;
        headerLayout.reset();
        footerLayout.reset();
        scrollTo(0, 0);
    }

    private void updateUIForMode() {
        // INVISIBLE rather than GONE keeps each loading layout's height in the column, so the
        // negative padding still hides exactly that height instead of cutting into the wrapped
        // view.
        headerLayout.setVisibility(mode.showHeader() ? View.VISIBLE : View.INVISIBLE);
        footerLayout.setVisibility(mode.showFooter() ? View.VISIBLE : View.INVISIBLE);
        setPadding(0, -loadingLayoutHeight, 0, -loadingLayoutHeight);
        scrollTo(0, 0);
    }

    private void startRefreshing(boolean doScroll) {
        refreshing = true;
        // A negative scroll brings the header into view and a positive one the footer; scrolling
        // by the full layout height holds it open while the refresh runs.
        if (currentMode == Mode.PULL_FROM_END) {
            footerLayout.refreshing();
            if (doScroll) {
                scrollTo(0, loadingLayoutHeight);
            }
        } else {
            headerLayout.refreshing();
            if (doScroll) {
                scrollTo(0, -loadingLayoutHeight);
            }
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private boolean isReadyForPull() {
        // Ready when either allowed end is reached; which end the drag takes is decided on the
        // first move past the slop.
        return (mode.showHeader() && isReadyForPullStart()) || (mode.showFooter() && isReadyForPullEnd());
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        // Once a drag has started, every later event of the gesture is taken from the child and
        // sent to onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && beingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The start point is recorded only when an end is reached; otherwise lastY keeps
                // its old value and later moves are measured from it.
                if (isReadyForPull()) {
                    lastY = initialY = event.getY();
                    beingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (refreshing) {
                    return false;
                }
                if (isReadyForPull()) {
                    float y = event.getY();
                    float dy = y - lastY;
                    // Example with a touch slop of 24 at the top end: a 30 px move downward gives
                    // dy 30, past the slop and positive, so a start pull begins; a 30 px move
                    // upward starts nothing unless the subclass also reports the bottom end
                    // reached.
                    if (Math.abs(dy) > touchSlop) {
                        if (mode.showHeader() && dy >= 1f && isReadyForPullStart()) {
                            lastY = y;
                            beingDragged = true;
                            currentMode = Mode.PULL_FROM_START;
                        } else if (mode.showFooter() && dy <= -1f && isReadyForPullEnd()) {
                            lastY = y;
                            beingDragged = true;
                            currentMode = Mode.PULL_FROM_END;
                        }
                    }
                }
                break;
        }
        return beingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastY = initialY = event.getY();
                    // Claiming the press sends the later moves of the gesture here, which matters
                    // when no child took the press.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (beingDragged) {
                    beingDragged = false;
                    if (releaseToRefresh) {
                        releaseToRefresh = false;
                        // A release past the threshold keeps the layout open and refreshes; a
                        // shorter pull scrolls back through onRefreshComplete, which also resets
                        // both labels.
                        startRefreshing(true);
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void pullEvent() {
        int value;
        LoadingLayout layout;
        if (currentMode == Mode.PULL_FROM_END) {
            // Each end clamps the distance to its own direction, so moving back past the press
            // point stops at 0 rather than revealing the other layout. Example at the start end:
            // press at y 100 and finger at 340 give min(-240, 0) / 2 = -120, so the content
            // scrolls down 120 px.
            value = Math.round(Math.max(initialY - lastY, 0) / FRICTION);
            layout = footerLayout;
        } else {
            value = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
            layout = headerLayout;
        }
        scrollTo(0, value);
        // With a layout height of 180, the example above (120) still shows the pull label; a
        // finger at 460 gives 180 and switches to the release label.
        releaseToRefresh = Math.abs(value) >= loadingLayoutHeight;
        if (releaseToRefresh) {
            layout.releaseToRefresh();
        } else {
            layout.pullToRefresh();
        }
    }
}
