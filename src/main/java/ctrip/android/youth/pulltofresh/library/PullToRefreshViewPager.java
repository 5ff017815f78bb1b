/*
 * Wraps a ViewPager that can be pulled at its ends: the first page counts as the top and the last
 * page as the bottom, whatever the pager's own scroll offset.
 */
package ctrip.android.youth.pulltofresh.library;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager that can be pulled to refresh on its first or last page.
 */
public class PullToRefreshViewPager extends PullToRefreshBase<ViewPager> {

    public PullToRefreshViewPager(Context context) {
        super(context);
    }

    public PullToRefreshViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ViewPager createRefreshableView(Context context, AttributeSet attrs) {
        ViewPager viewPager = new ViewPager(context);
        // The pager is made in code, so it gets a unique id here instead of one from a layout.
        viewPager.setId(View.generateViewId());
        return viewPager;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getCurrentItem() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        PagerAdapter adapter = getRefreshableView().getAdapter();
        // With no adapter the end is never reached; with a single page, page 0 is both first and
        // last, so both ends are ready.
        return adapter != null && getRefreshableView().getCurrentItem() == adapter.getCount() - 1;
    }
}
