/*
 * Tracks which data rows are on screen and, when scrolling stops, asks the downloader to preload
 * their images.
 */
package ctrip.android.youth.imagedown;

import android.widget.AbsListView;

import ctrip.android.youth.util.LogUtil2;

class ScrollListener implements AbsListView.OnScrollListener {
    final BigImageAsyncDownloader downloader;
    private int endIndex;
    private int startIndex;

    ScrollListener(final BigImageAsyncDownloader downloader) {
        super();
        this.downloader = downloader;
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // Header and footer counts turn list positions into adapter positions. For example, one
        // header, one footer, first 0, visible 5 and total 12 give a start of -1, clamped to 0,
        // and an end of 4.
        startIndex = firstVisibleItem - downloader.headerCount;
        endIndex = firstVisibleItem + visibleItemCount - downloader.footerCount;
        if (endIndex >= totalItemCount) {
            endIndex = totalItemCount - downloader.footerCount;
        }
        if (endIndex < 0) {
            endIndex = 0;
        }
        if (startIndex < 0) {
            startIndex = 0;
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // State 0 is SCROLL_STATE_IDLE, so downloads start only once the list settles.
        if (scrollState == 0) {
            LogUtil2.logDebug((new StringBuilder("SCROLL_STATE_IDLE:_start_index ")).append(startIndex).append(" _end_index:").append(endIndex).toString());
            downloader.preloadImages(startIndex, endIndex);
        }
    }
}
