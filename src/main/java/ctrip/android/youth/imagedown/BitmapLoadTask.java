/*
 * AsyncTask that downloads one bitmap by URL in the background and hands the result back on the UI
 * thread. Its url field is the key shared with the downloader's pendingUrls set and bitmap cache,
 * so both finishing and cancelling remove it from pendingUrls. When a view is attached, the bitmap
 * goes to that view only if the view still points to this task; otherwise a message is sent to the
 * downloader's messageHandler.
 */
package ctrip.android.youth.imagedown;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.ImageView;

import ctrip.android.youth.util.LogUtil2;

import java.lang.ref.WeakReference;

/**
 * A task built without a view is a prefetch: a downloaded bitmap is cached and reported through
 * messageHandler.
 */
class BitmapLoadTask extends AsyncTask {


    final BigImageAsyncDownloader downloader;

    /**
     * A weak reference lets the ImageView be collected while the download is still running.
     */
    private WeakReference<ImageView> imageViewRef = null;
    String url;

    public BitmapLoadTask(BigImageAsyncDownloader downloader, ImageView imageView) {
        this.downloader = downloader;
        if (imageView != null) {
            this.imageViewRef = new WeakReference<ImageView>(imageView);
        }

    }

    protected Object doInBackground(Object[] arrayOfObject) {
        return loadBitmap((String[]) arrayOfObject);
    }

    protected void onPostExecute(Object paramObject) {
        deliverResult((Bitmap) paramObject);
    }

    protected void onCancelled() {
        // url is still null if the task was cancelled before loadBitmap ran.
        if (url != null) {
            downloader.pendingUrls.remove(url);
        }
    }

    protected Bitmap loadBitmap(String[] paramArrayOfString) {


        // Only the first string passed to execute is used as the URL.
        url = paramArrayOfString[0];
        Bitmap result=null;
        try{

            result = downloader.downloadBitmap(url);
        }catch(OutOfMemoryError e){
            LogUtil2.logDebug("doInBackground::OutOfMemoryError");
            downloader.clearCache();
            System.gc();
        }

        return result;
    }

    protected void deliverResult(Bitmap bm) {

        // Only a downloaded bitmap is cached and announced: a failed URL is fetched again later.
        // A cancelled task caches nothing.
        boolean loaded = bm != null;
        // errorBitmap is only shown: loaded was already computed from the real result, so the
        // placeholder is never cached.
        if (bm == null && downloader.errorBitmap != null) {
            bm = downloader.errorBitmap;
        }

        if (isCancelled()) {
            bm = null;
        }

        if (loaded) downloader.cacheBitmap(url, bm);

        // The URL leaves pendingUrls whatever the outcome, so a later request for it can start a
        // new task.
        downloader.pendingUrls.remove(url);

        if(imageViewRef!=null){
            ImageView imageView=imageViewRef.get();
            if(imageView!=null){
                // A recycled view may now belong to a newer task, and comparing tasks keeps a late
                // result from overwriting the newer image.
                BitmapLoadTask task=BigImageAsyncDownloader.getTaskFromView(imageView);
                if(this==task){
                    imageView.setImageBitmap(bm);
                }
            }
        }else if(loaded && downloader.messageHandler!=null){
            // The message has no payload; it only signals the handler through its what code.
            Message message=downloader.messageHandler.obtainMessage();
            message.what=2326;
            message.sendToTarget();
        }


    }

}
