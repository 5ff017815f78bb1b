package ctrip.base.logical.component.widget;

/**
 * Told how a CtripHorizontalPager scrolls: each drag step ({@code dx}) and each new scroll position.
 */
public interface PageScrollListener {
    void onScrollBy(int dx);

    void onScroll(int scrollX);
}
