/*
 * Scroll listener that tracks which data rows are visible and starts their image downloads once
 * the list stops scrolling. onScroll turns the list's visible positions into an index range by
 * removing the downloader's header and footer counts and clamping the result. onScrollStateChanged
 * then passes the most recent range to downloadRange. Each event is also forwarded to the
 * downloader's optional scroll callbacks.
 */
package ctrip.android.youth.imagedown;

import android.widget.AbsListView;

import ctrip.android.youth.util.LogUtil2;

class DownloaderScrollListener implements AbsListView.OnScrollListener {

    private int startIndex;
    private int endIndex;

    final BigImageAsyncDownloader downloader;

    DownloaderScrollListener(BigImageAsyncDownloader paramBigImageAsyncDownloader) {
        this.downloader = paramBigImageAsyncDownloader;
    }

    public void onScroll(AbsListView paramAbsListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Example: headerCount 1, footerCount 1, firstVisibleItem 0, visibleItemCount 5,
        // totalItemCount 20 gives start -1, clamped to 0, and end 4.
        startIndex = firstVisibleItem - this.downloader.headerCount;
        endIndex = (firstVisibleItem + visibleItemCount - this.downloader.footerCount);

        // If the visible window reaches the last row, the end is capped at totalItemCount minus
        // the footers.
        if (endIndex >= totalItemCount) {
            endIndex = totalItemCount - this.downloader.footerCount;
        }

        if (endIndex < 0) {
            endIndex = 0;
        }

        if (startIndex < 0) {
            startIndex = 0;
        }

        if (this.downloader.scrollCallback != null) {
            this.downloader.scrollCallback.onScroll(firstVisibleItem,
                    visibleItemCount, totalItemCount);
        }
    }

    public void onScrollStateChanged(AbsListView paramAbsListView,
                                     int paramInt) {
        // 0 is AbsListView's idle state, so downloads start only when scrolling stops, for the
        // range last computed in onScroll.
        if (paramInt == 0) {
            LogUtil2.logDebug(new StringBuilder()
                    .append("SCROLL_STATE_IDLE:_start_index ")
                    .append(this.startIndex).append(" _end_index:")
                    .append(this.endIndex).toString());
            this.downloader.downloadRange(this.startIndex, this.endIndex);

        }

        // This listener is called on every scroll state change, not only when the list becomes
        // idle.
        if (this.downloader.scrollIdleListener != null)
            downloader.scrollIdleListener.onScrollIdle();
    }
}
