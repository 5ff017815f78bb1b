/*
 * Wraps a downloader's clearCache call so a Handler can run it after a delay.
 */
package ctrip.android.youth.imagedown;

class ClearCacheRunnable implements Runnable {
    final BigImageAsyncDownloader downloader;

    ClearCacheRunnable(final BigImageAsyncDownloader downloader) {
        super();
        this.downloader = downloader;
    }

    @Override
    public void run() {
        downloader.clearCache();
    }
}
