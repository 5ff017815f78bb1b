/*
 * Runnable that clears all of the downloader's caches whenever it is run.
 */
package ctrip.android.youth.imagedown;

class CachePurgeTask implements Runnable {

    final BigImageAsyncDownloader downloader;

    CachePurgeTask(BigImageAsyncDownloader paramBigImageAsyncDownloader) {
        this.downloader = paramBigImageAsyncDownloader;
    }

    @Override
    public void run() {
        downloader.clearCache();
    }


}
