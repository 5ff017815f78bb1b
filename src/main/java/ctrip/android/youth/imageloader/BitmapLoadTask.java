/*
 * Fetches one bitmap off the main thread and delivers it on the main thread. A task bound to an
 * ImageView draws the result into that view. A task with no view (a background preload) caches the
 * bitmap and, on success, messages the loader's handler. The task shares the loader's cache, its
 * pending-URL list and its error bitmap, and it removes its URL from the pending list when it
 * finishes.
 */
package ctrip.android.youth.imageloader;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.ImageView;

import ctrip.android.youth.util.LogUtil2;

import java.lang.ref.WeakReference;

class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {

    /**
     * Stays null for preload tasks. The weak reference keeps a scrolled-away or destroyed view
     * from being held alive by the task.
     */
    private WeakReference<ImageView> imageViewRef = null;
    /**
     * Set in doInBackground. cancelPotentialDownload reads it to tell whether a view's running
     * task is for the same URL.
     */
    String url;
    final ImageLoader2 loader;

    public BitmapLoadTask(ImageLoader2 loader, ImageView imageView) {
        super();
        this.loader = loader;
        if (imageView != null) {
            imageViewRef = new WeakReference<ImageView>(imageView);
        }
    }


    @Override
    protected Bitmap doInBackground(String... params) {
            // Only the first parameter is used, so each task handles exactly one URL.
            url = params[0];

            Bitmap bitmap = null;
            try {

                bitmap = loader.downloadBitmap(url);

            } catch (OutOfMemoryError e) {
                // When decoding runs out of memory, the loader's shared cache and pending list are
                // emptied and null is returned. onPostExecute then treats the result as a failure.
                LogUtil2.logDebug("doInBackground::OutOfMemoryError");
                loader.clear();
                System.gc();
            }
            return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
            // Only a downloaded bitmap is cached and announced: a failed URL is fetched again later.
            boolean loaded = bitmap != null;
            // A failed download shows the error bitmap, but `loaded` stays false, so the error
            // image is never cached under the URL.
            if (bitmap == null && loader.errorBitmap != null) {
                bitmap = loader.errorBitmap;
            }
            if (isCancelled()) {
                // A cancelled task shows nothing. putCache ignores the null, so a cancelled
                // download is not cached even when it succeeded.
                bitmap = null;
            }

            if (loaded) loader.putCache(url, bitmap);
            // Removing the URL lets forceDownload start it again later, for example after a
            // failure.
            loader.pendingUrls.remove(url);
            if (imageViewRef != null) {
                ImageView imageView = imageViewRef.get();
                if (imageView != null) {
                    BitmapLoadTask task = ImageLoader2.getTaskFromView(imageView);
                    // A recycled list view may already be bound to a newer task for another URL.
                    // Only the task its AsyncDrawable still points to may set the image, so stale
                    // results are dropped.
                    if (this == task) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            } else if (loaded && loader.handler != null) {
                // 2326 tells the handler that an image is ready
                Message msg_success = loader.handler.obtainMessage();
                msg_success.what = 2326;
                msg_success.sendToTarget();
            }
    }

}
