/*
 * Pages a list of views that are already built in a ViewPager. The key object of each page is the
 * view itself: it is added to the container when the pager asks for the page and removed when the
 * pager drops it.
 */
package ctrip.android.view.flight.showboard.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The show board's pages of followed flights, one view a flight.
 */
public class FocusFlightPagerAdapter extends PagerAdapter {
    /**
     * This is the caller's list as given, and the page count follows its size, so the pager must
     * be notified whenever the list changes.
     */
    private final ArrayList<? extends View> pages;

    public FocusFlightPagerAdapter(Context context, ArrayList<? extends View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object is the page view itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        // A view may have only one parent and addView throws for a view that is still attached, so
        // a page left in some parent is detached first.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
