/*
 * Loads bitmaps for image views and feed list rows. In front of a file cache and a network fetch
 * done by BitmapLoadTask, it keeps a process-wide LRU memory cache capped at an eighth of the
 * heap. displayImage serves a bitmap from the cache or binds a new task to the view through an
 * AsyncDrawable. loadForList only shows cached images or the placeholder. The actual fetching for
 * list rows comes from preloadRange, which runs when the list stops scrolling and sends the
 * handler a message with what 2326 as each image becomes ready. pendingUrls, shared with the
 * tasks, stops the same URL from being fetched twice at once.
 */
package ctrip.android.youth.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import ctrip.android.youth.adapter.FeedItemHolder2;
import ctrip.android.youth.pulltofresh.library.PullToRefreshListView;
import ctrip.android.youth.util.FileUtil2;
import ctrip.android.youth.util.ImageUtils;
import ctrip.android.youth.util.LogUtil2;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.business.youth.model.ImageInformationModel;

import java.util.ArrayList;

public class ImageLoader2 {

    private final static int maxMemory = (int) Runtime.getRuntime().maxMemory();
    /**
     * The budget is in bytes. For example, a 256 MB heap limit gives a 32 MB cache.
     */
    private final static int cacheSize = maxMemory / 8;
    /**
     * The cache is static, so every loader instance shares it, and clear() on one loader empties
     * it for all of them.
     */
    private final static LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(cacheSize) {
        // Size of a cached bitmap in bytes.
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Example: a bitmap with 400 rows of 1,600 bytes counts as 640,000 bytes against
            // cacheSize.
            return value != null ? value.getRowBytes() * value.getHeight() : 0;
        }
    };

    /**
     * The value -1 means no resource. loadImage sets a background resource only when this is not
     * -1.
     */
    int loadingResId = -1;

    int errorResId = -1;

    private Bitmap loadingBitmap;

    /**
     * Package-visible so BitmapLoadTask can show it after a failed download.
     */
    Bitmap errorBitmap;

    ScrollListener scrollListener;

    IdleListener idleListener;

    /**
     * Stays null unless the list constructor is used. Without it, no ready messages are sent.
     */
    Handler handler;

    private ListView listView;
    private BaseAdapter adapter;

    /**
     * onScroll subtracts these counts from list positions to turn them into adapter indices.
     */
    int headerCount;

    int footerCount;

    private boolean pauseLoading = false;

    /**
     * Holds the URLs whose background tasks are still running. forceDownload adds to it and
     * BitmapLoadTask.onPostExecute removes from it, both on the main thread.
     */
    final ArrayList<String> pendingUrls = new ArrayList<String>();

    public ImageLoader2(int loadingResId, int errorResId) {
        this.loadingResId = loadingResId;
        this.errorResId = errorResId;
        loadingBitmap = decodeResource(loadingResId);
        errorBitmap = decodeResource(errorResId);
    }

    public ImageLoader2() {
        loadingResId = -1;
        errorResId = -1;
    }

    public ImageLoader2(int loadingResId, int errorResId, PullToRefreshListView pullToRefreshListView, Handler handler) {
        this.loadingResId = loadingResId;
        this.errorResId = errorResId;
        loadingBitmap = decodeResource(loadingResId);
        errorBitmap = decodeResource(errorResId);
        this.handler = handler;
        listView = pullToRefreshListView.getRefreshableView();
        // Returning early leaves adapter null and installs no scroll listener, so preloadRange
        // only logs and stops.
        if (listView == null) {
            LogUtil2.logError("----mListview is null----");
            return;
        }

        headerCount = listView.getHeaderViewsCount();
        footerCount = listView.getFooterViewsCount();
        LogUtil2.logDebug("footer count::" + listView.getFooterViewsCount() + "header count:" + listView.getHeaderViewsCount());

        // A ListView with headers or footers wraps its adapter in a HeaderViewListAdapter.
        // Unwrapping it makes getItem use the header-free indices that onScroll computes. This
        // requires the list's adapter to be set already and to be a BaseAdapter, and the counts
        // are captured only once, here.
        if (headerCount > 0 || footerCount > 0) {
            adapter = (BaseAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        } else {
            adapter = (BaseAdapter) listView.getAdapter();
        }

        pullToRefreshListView.setOnScrollListener(onScrollListener);
    }


    private Bitmap decodeResource(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inInputShareable = true;
        // RGB_565 stores 2 bytes per pixel with no alpha instead of ARGB_8888's 4, which halves
        // the memory used by the placeholder and error images.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        return BitmapFactory.decodeResource(CtripBaseApplication.getInstance().getResources(), resId, options);
    }


    /**
     * Both ends are inclusive, and each item is cast to FeedInformationModel. Only the first image
     * of each item is fetched. The loop breaks at the first index outside the adapter. For
     * example, preloadRange(0, 1) on a one-item adapter fetches item 0 and then stops at index 1.
     */
    private void preloadRange(int startIndex, int endIndex) {

        for (int i = startIndex; i <= endIndex; i++) {
            if (adapter != null && i >= 0 && i < adapter.getCount()) {
                FeedInformationModel feedInformationModel = (FeedInformationModel) adapter.getItem(i);
                if (feedInformationModel != null && !feedInformationModel.imageList.isEmpty()) {
                    ImageInformationModel imageInformationModelSmall = feedInformationModel.imageList.get(0);
                    if (imageInformationModelSmall != null && !TextUtils.isEmpty(imageInformationModelSmall.imageURL)) {
                        downloadInBackground(imageInformationModelSmall.imageURL);
                    }
                }
            } else {
                LogUtil2.logError("mAdapter is null");
                break;
            }
        }
    }

    //put
    void putCache(String url, Bitmap bitmap) {
        // Null bitmaps are skipped, since LruCache.put rejects a null value.
        if (bitmap != null) memoryCache.put(url, bitmap);

    }

    //This method can get bitmapLoadTask
    static BitmapLoadTask getTaskFromView(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getTask();
            }
        }
        return null;
    }

    public static void clearCache() {
        memoryCache.evictAll();
    }


    //get the bitmap in background
    private void downloadInBackground(final String path) {

        if (TextUtils.isEmpty(path)) {
            return;
        }
        LogUtil2.logDebug("download::" + path);
        Bitmap bitmap = null;
        //first get Bitmap from memeoryCache
        try {
            bitmap = getCachedBitmap(path);
        } catch (Exception e) {
        }
        if (bitmap == null) {
            forceDownload(path);
        } else if (handler != null) {
            // 2326 tells the handler that an image is ready
            Message msg_success = handler.obtainMessage();
            msg_success.what = 2326;
            msg_success.sendToTarget();
        }
    }


    private void loadImage(String path, ImageView imageView) {

        // A new task starts only when cancelPotentialDownload reports that no task for the same
        // URL is bound to the view. The other branch, taken for an empty path with a view and a
        // loading bitmap present, shows the placeholder.
        if (!TextUtils.isEmpty(path) || imageView == null || loadingBitmap == null) {

            if (cancelPotentialDownload(path, imageView)) {
                BitmapLoadTask task = new BitmapLoadTask(this, imageView);
                AsyncDrawable asyncDrawable = new AsyncDrawable(task);
                if (loadingResId != -1) {
                    // The loading resource goes into the background so it shows behind the
                    // AsyncDrawable until the bitmap arrives.
                    imageView.setBackgroundResource(loadingResId);
                }
                // The AsyncDrawable must be on the view before the task runs, so that the
                // onPostExecute check through getTaskFromView finds this task.
                imageView.setImageDrawable(asyncDrawable);
                task.execute(path);
            }

        } else {

            imageView.setImageBitmap(loadingBitmap);

        }

    }

    /**
     * Runs on a task's background thread. A file already cached at the URL's path is decoded
     * directly. Otherwise the URL is downloaded to that path first, and the result stays null when
     * the download returns no path.
     */
    final Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        String filePath = FileUtil2.getFilePath(url);
        String realFilePath = null;
        if (!FileUtil2.fileExists(filePath)) {
            realFilePath = FileUtil2.downloadFile(url, filePath);
            LogUtil2.logDebug("downloadBitmap::" + realFilePath);
            if (!TextUtils.isEmpty(realFilePath)) {
                bitmap = ImageUtils.decodeBitmapFile(realFilePath);
            }
        } else {
            bitmap = ImageUtils.decodeBitmapFile(filePath);
        }
        return bitmap;
    }

    /**
     * Returns true when a new task should start. Example: a view loading A that is asked for B has
     * A cancelled and gets true. Asked for A again, it gets false and A keeps running. A view with
     * no task also gets true.
     */
    private static boolean cancelPotentialDownload(String url, ImageView imageView) {
        boolean start = true;
        BitmapLoadTask loadTask = getTaskFromView(imageView);
        if (loadTask != null) {
            String bitmapUrl = loadTask.url;
            if ((bitmapUrl == null) || (!bitmapUrl.equals(url))) {
                loadTask.cancel(true);
            } else {
                start = false;
            }
        }
        return start;
    }


    private Bitmap getCachedBitmap(final String url) {
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap == null) {
            memoryCache.remove(url);
        }
        return bitmap;
    }

    /**
     * BitmapLoadTask calls this on OutOfMemoryError. Because the cache is static, bitmaps are
     * dropped for every loader, and clearing pendingUrls lets in-flight URLs be requested again.
     */
    public void clear() {
        if (pendingUrls != null) pendingUrls.clear();
        memoryCache.evictAll();
    }

    private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

        private int firstVisible;
        private int lastVisible;

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            // Downloads are queued only once the list comes to rest, so flinging does not start a
            // fetch for every row passed over.
            if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                LogUtil2.logDebug("SCROLL_STATE_IDLE:_start_index " + firstVisible + " _end_index:" + lastVisible);
                preloadRange(firstVisible, lastVisible);
            }
            // The idle listener is called on every state change, not only on SCROLL_STATE_IDLE.
            if (idleListener != null) idleListener.onIdle();
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Example: headerCount 1, footerCount 1, firstVisibleItem 0, visibleItemCount 6,
            // totalItemCount 12 gives first -1, floored to 0, and last 0 + 6 - 1 = 5. A last value
            // of at least totalItemCount is capped at totalItemCount - footerCount.
            firstVisible = firstVisibleItem - headerCount;
            lastVisible = firstVisibleItem + visibleItemCount - footerCount;
            lastVisible = (lastVisible >= totalItemCount) ? (totalItemCount - footerCount) : lastVisible;
            lastVisible = (lastVisible < 0) ? 0 : lastVisible;
            firstVisible = (firstVisible < 0) ? 0 : firstVisible;

            // The outside listener receives the raw list positions, not the header-adjusted
            // indices.
            if (scrollListener != null) scrollListener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
        }
    };

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setIdleListener(IdleListener idleListener) {
        this.idleListener = idleListener;
    }

    /**
     * Empty URLs are ignored. The task has no view, so a success is cached and announced through
     * the handler.
     */
    public void forceDownload(String url) {
        LogUtil2.logDebug("forceDownload::" + url);
        if (!TextUtils.isEmpty(url)) {
            boolean isrun = pendingUrls.contains(url);
            LogUtil2.logDebug("forceDownload::is run:" + isrun);
            if (!isrun) {
                pendingUrls.add(url);
                new BitmapLoadTask(this, null).execute(url);
            }
        }
    }

    /**
     * On a cache hit, any task bound to the view for a different URL is cancelled. Replacing the
     * drawable also means a finishing task no longer matches the view and won't overwrite it.
     */
    public void displayImage(String path, ImageView imageView) {
        if (!TextUtils.isEmpty(path) && imageView != null) {
            Bitmap bitmap = null;
            try {
                bitmap = getCachedBitmap(path);
            } catch (Exception e) {
            }
            if (bitmap == null) {
                //new bitmapload
                loadImage(path, imageView);
            } else {
                cancelPotentialDownload(path, imageView);
                imageView.setImageBitmap(bitmap);
            }
        }
    }


    /**
     * Never downloads for the row itself. On the first load, a miss preloads adapter items 0 and
     * 1. Other misses wait for the idle-scroll preload and the handler message before the row is
     * drawn again.
     */
    public void loadForList(String path, FeedItemHolder2 feedItemHolder2, boolean fristLoad) {
        if (!TextUtils.isEmpty(path) && feedItemHolder2 != null) {
            ImageView imageView = feedItemHolder2.feedImage;
            if (imageView == null) {
                return;
            }
            LogUtil2.logDebug("asyncLoadForList::" + path + " isFristLoad:" + fristLoad);
            Bitmap bitmap = null;

            try {
                bitmap = getCachedBitmap(path);
                LogUtil2.logDebug("getBitmapFromCache::" + bitmap);
            } catch (Exception e) {
            }

            // Tag 2 marks a placeholder image, tag 1 a loaded one.
            if (bitmap == null && loadingBitmap != null) {
                // CENTER keeps the placeholder at its own size, while loaded images are stretched
                // with FIT_XY.
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageBitmap(loadingBitmap);
                feedItemHolder2.feedImage.setTag(2);
                if (fristLoad) {
                    preloadRange(0, 1);
                }
            } else if ((bitmap == loadingBitmap || bitmap == errorBitmap) && (bitmap != null)) {
                LogUtil2.logDebug("bitmap==defaultLoadingBt||bitmap==loadingerrorBt");
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageBitmap(bitmap);
                feedItemHolder2.feedImage.setTag(2);
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageBitmap(bitmap);
                feedItemHolder2.feedImage.setTag(1);
            }
        }
    }


    public void setPauseLoading(boolean pauseLoading) {
        this.pauseLoading = pauseLoading;
    }

}
