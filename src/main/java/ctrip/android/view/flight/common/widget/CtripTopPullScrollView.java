package ctrip.android.view.flight.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import ctrip.base.logical.component.listener.PullRefreshListener;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;

import java.util.Calendar;

/**
 * A scroll view that reloads its page when pulled down from its top: past a pull of 60dp it turns
 * to refreshing and tells its listener, until the page reports the reload done; it remembers when
 * the page was last brought up to date.
 */
public class CtripTopPullScrollView extends ScrollView {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_REFRESHING = 1;

    private PullRefreshListener refreshListener;
    private boolean refreshable = true;
    private boolean scrollable = true;
    private int state = STATE_NORMAL;
    private String lastUpdateTime = "";
    private float downY = -1;

    public CtripTopPullScrollView(Context context) {
        super(context);
    }

    public CtripTopPullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setonRefreshListener(PullRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /** When the page was last brought up to date (yyyyMMddHHmmss). */
    public void setLastUpdateTime(String time) {
        lastUpdateTime = time;
    }

    /** The time of the last update, as the day's time today or the date and time before. */
    public void setLastUpdateTime(Calendar time) {
        if (time != null) {
            setLastUpdateTime(DateUtil.formatCalendar(time, DateUtil.compareCalendar(time, DateUtil.getCurrentCalendar(), 2) == 0 ? 13 : 5));
        }
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getState() {
        return state;
    }

    /** Shows the page as reloading (a reload the page started itself). */
    public void showRefreshing() {
        state = STATE_REFRESHING;
    }

    public void startRefreshing() {
        showRefreshing();
    }

    public void onRefreshComplete(boolean success) {
        state = STATE_NORMAL;
    }

    public void onRefreshComplete() {
        onRefreshComplete(true);
    }

    public void finishRefresh(boolean success) {
        onRefreshComplete(success);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollable) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = getScrollY() == 0 ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && refreshable && state == STATE_NORMAL && getScrollY() == 0
                        && event.getY() - downY > DensityUtil.dipToPixel(60f) && refreshListener != null) {
                    state = STATE_REFRESHING;
                    refreshListener.onRefresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
