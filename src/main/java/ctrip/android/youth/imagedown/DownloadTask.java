/*
 * Fetches one image on a background thread through the downloader's file-backed download. Back on
 * the main thread it caches the result, releases the url from the pending list and delivers it. A
 * task bound to an ImageView paints only if the view still holds this task's placeholder. A task
 * without a view posts message code 2326 to the callback handler instead.
 */
package ctrip.android.youth.imagedown;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.ImageView;

import ctrip.android.youth.util.LogUtil2;

import java.lang.ref.WeakReference;

class DownloadTask extends AsyncTask<String, Void, Bitmap> {
    final BigImageAsyncDownloader downloader;
    private WeakReference<ImageView> imageViewRef;
    /**
     * Null until doInBackground runs; shouldReload treats a null url as a mismatch and cancels the
     * task.
     */
    String url;

    public DownloadTask(final BigImageAsyncDownloader downloader, final ImageView imageview) {
        super();
        imageViewRef = null;
        this.downloader = downloader;
        if (imageview != null) {
            imageViewRef = new WeakReference<ImageView>(imageview);
        }
    }

    @Override
    protected Bitmap doInBackground(final String[] args) {
        url = args[0];
        Bitmap bitmap = null;
        try {
            bitmap = downloader.downloadBitmap(url);
        }
        catch (OutOfMemoryError outofmemoryerror) {
            LogUtil2.logDebug("doInBackground::OutOfMemoryError");
            downloader.clearCache();
            System.gc();
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(final Bitmap bitmap) {
        deliverResult(bitmap);
    }

    protected void deliverResult(Bitmap bitmap) {
        // Caching the error bitmap means a failed url is served that bitmap from cache until the
        // entry is evicted or cleared.
        if (bitmap == null && downloader.errorBitmap != null) {
            bitmap = downloader.errorBitmap;
        }
        if (isCancelled()) {
            bitmap = null;
        }
        downloader.cacheBitmap(url, bitmap);
        downloader.pendingUrls.remove(url);
        if (imageViewRef != null) {
            ImageView imageview = imageViewRef.get();
            if (imageview != null) {
                if (this == BigImageAsyncDownloader.getDownloadTask(imageview)) {
                    imageview.setImageBitmap(bitmap);
                }
            }
        } else if (downloader.callbackHandler != null) {
            Message message = downloader.callbackHandler.obtainMessage();
            message.what = 2326;
            message.sendToTarget();
        }
    }
}
