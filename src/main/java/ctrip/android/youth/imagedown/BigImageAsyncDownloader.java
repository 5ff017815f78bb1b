/*
 * Loads feed images into list rows through two cache levels: a strong access-ordered map and a
 * static soft-reference map. On a miss it falls back to a background DownloadTask, which reads a
 * local file copy or downloads one. When the attached list stops scrolling, preloadImages fetches
 * the first image of each visible feed. A cache hit or a finished download posts message code 2326
 * to the callback handler so the list can redraw. Per-view loads bind a task to their ImageView
 * through a DownloadDrawable, so a recycled view can cancel a stale task, and each load call
 * pushes a full cache clear ten seconds into the future.
 */
package ctrip.android.youth.imagedown;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.RelativeLayout;

import ctrip.android.youth.adapter.FeedViewHolder;
import ctrip.android.youth.util.FileUtil2;
import ctrip.android.youth.util.ImageUtils;
import ctrip.android.youth.util.LogUtil2;
import ctrip.android.youth.pulltofresh.library.PullToRefreshListView;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.business.youth.model.ImageInformationModel;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class BigImageAsyncDownloader {

    /**
     * Stays -1 with the no-argument constructor, which makes showImage skip the loading
     * background.
     */
    int loadingResId = -1;

    private Bitmap defaultBitmap;
    Bitmap errorBitmap;
    int errorResId = -1;
    private BaseAdapter adapter;
    private ListView listView;
    private AbsListView.OnScrollListener scrollListener = new ScrollListener(this);

    
    /**
     * Urls with a download in flight; forceDownload starts no second task for a url still listed
     * here, and DownloadTask removes its url when it finishes.
     */
    final ArrayList<String> pendingUrls = new ArrayList<String>();
    /**
     * Strong cache; the initial capacity of 5 only sizes the map, while ImageLruCache's eviction
     * caps it at ten entries.
     */
    private final HashMap<String, Bitmap> memoryCache = new ImageLruCache(this, 5, 0.75F, true);
    Handler callbackHandler;
    private final Handler handler = new Handler();
    private final Runnable clearRunnable = new ClearCacheRunnable(this);
    int headerCount;
    int footerCount;
    /**
     * Static, so every downloader instance shares these soft references, and entries evicted from
     * any instance's strong cache land here.
     */
    static final ConcurrentHashMap<String, SoftReference<Bitmap>> softCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(5);

    public BigImageAsyncDownloader() {
        loadingResId = -1;
        errorResId = -1;
    }
    
    /**
     * 初始化图片资源，并监听列表滚动
     * 
     * @param loadingResId
     *            加载过程中图片
     * @param loadingerrorResId
     *            加载出错时图片
     * @param pullToRefreshListView
     *            图片所在的列表
     * @param callback
     *            图片下载完成时通知的Handler
     */
    public BigImageAsyncDownloader(int loadingResId, int loadingerrorResId,PullToRefreshListView pullToRefreshListView,Handler callback) {
        this.loadingResId = loadingResId;
        this.errorResId = loadingerrorResId;
        defaultBitmap = loadResourceBitmap(loadingResId);
        errorBitmap = loadResourceBitmap(loadingerrorResId);

        callbackHandler = callback;

        listView = pullToRefreshListView.getRefreshableView();  
        // With no list, no adapter or scroll listener is set, so preloadImages finds a null
        // adapter and does nothing.
        if (listView==null){
            LogUtil2.logError("----mListview is null----");
        }else{
            headerCount = listView.getHeaderViewsCount();
            footerCount = listView.getFooterViewsCount();
            LogUtil2.logDebug("footer count::" + listView.getFooterViewsCount()
                    + "header count:" + listView.getHeaderViewsCount());
            // The list must already have its adapter and header views. With headers or footers,
            // ListView wraps the adapter in a HeaderViewListAdapter, which must be unwrapped to
            // read items by data position.
            if (headerCount>0||footerCount>0){
             adapter = (BaseAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();

            } 
            else{
             adapter = (BaseAdapter)listView.getAdapter();
            } 
            pullToRefreshListView.setOnScrollListener(scrollListener);
        }

        
    }


    //从资源加载图片
    private Bitmap loadResourceBitmap(int resId){
        // RGB_565 stores two bytes per pixel instead of the four used by ARGB_8888, and the
        // purgeable flag lets the system reclaim the decoded pixels.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(CtripBaseApplication.getInstance()
                .getResources(), resId, opt);

    }
    /**
     * Returns the task whose DownloadDrawable is the view's current drawable, or null when the
     * view shows anything else.
     */
    static DownloadTask getDownloadTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof DownloadDrawable) {
                DownloadDrawable downloadedDrawable = (DownloadDrawable) drawable;
                return downloadedDrawable.getTask();
            }
        }

        return null;
    }

    /**
     * 下载数据滚动停止的时候，根据可是范围进行数据下载
     * 
     * @param startIndex
     * @param endIndex
     */
    void preloadImages(int startIndex, int endIndex) {
        FeedInformationModel feedInformationModel;
        ImageInformationModel imagel = null;
        String imageUrl=null;
        // The range is inclusive at both ends, and the first index outside the adapter stops the
        // whole loop, so a negative start skips every row.
        for (int start = startIndex; start <= endIndex; start++) {
           if (adapter==null||start<0||start>=adapter.getCount()){
               LogUtil2.logError("mAdapter is null");
               break;
           }
          
          
            // Assumes the adapter holds FeedInformationModel items; only the first image of each
            // feed is fetched.
            feedInformationModel = (FeedInformationModel) adapter.getItem(start);

            if (feedInformationModel != null && !feedInformationModel.imageList.isEmpty()) {
                imagel = feedInformationModel.imageList.get(0);
                if (imagel == null || TextUtils.isEmpty(imagel.imageURL))
                    continue;
                imageUrl = imagel.imageURL;
                downloadImage(imageUrl);
            }

        }
    }

    void cacheBitmap(String urlString, Bitmap bitmap) {
        // Null bitmaps, such as a cancelled task's result, are never cached.
        if (bitmap != null) {
            synchronized (memoryCache) {
                memoryCache.put(urlString, bitmap);
            }
        }
    }

    /**
     * Returns false only when the view's bound task is already fetching this same url. A task for
     * another url, or one whose url is not yet set, is cancelled first.
     */
    private static boolean shouldReload(String url, ImageView imageview) {
        final DownloadTask task = getDownloadTask(imageview);
        if (task != null) {
            final String downloadUrl = task.url;
            if (downloadUrl == null || !downloadUrl.equals(url)) {
                task.cancel(true);
            } else {
                // 如果当前ImageView对应的下载url未发生改变，则不需要重新下载
                return false;
            }
        }
        return true;
    }

    /**
     * 手动下载图片
     * 
     * @param url
     */
    private void downloadImage(String url) {
        if (TextUtils.isEmpty(url))
            return;
        LogUtil2.logDebug("download::" + url);
        Bitmap bitmap = null;
        try {
            bitmap = getCachedBitmap(url);
        } catch (Exception e) {
        }

        if (bitmap == null) {
          forceDownload(url);

        } else if (callbackHandler != null) {
            final Message msg = callbackHandler.obtainMessage();
            msg.what = 2326;
            msg.sendToTarget();
        }
    }

    /**
     * 从网络异步加载图片
     * 
     * @param url
     * @param imageView
     */
    private void showImage(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url) && imageView != null
                && defaultBitmap != null) {
            imageView.setImageBitmap(defaultBitmap);
        } else if (shouldReload(url, imageView)) {
            // The drawable is set before execute so that deliverResult can check the view still
            // holds this task.
            DownloadTask task = new DownloadTask(this, imageView);
            DownloadDrawable dd = new DownloadDrawable(task);
            if (loadingResId != -1) {
                imageView.setBackgroundResource(loadingResId);
            }
            imageView.setImageDrawable(dd);
            task.execute(new String[] { url });
        } 
    }

    /**
     * Runs on the task's background thread. It reuses the file stored at the path derived from the
     * url if one exists, otherwise downloads to that path, and returns null when the download
     * gives no file name.
     */
    final Bitmap downloadBitmap(String url) {
        String urlFilePath = FileUtil2.getFilePath(url);
        /** 判断图片是否存在 **/
        boolean urlExist = FileUtil2.fileExists(urlFilePath);
        Bitmap downloadBitmap = null;
        String fileName;

        if (!urlExist) {
            /** 图片不存在，获取图片名，并下载 **/

            fileName = FileUtil2.downloadFile(url, urlFilePath);
            LogUtil2.logDebug("downloadBitmap::" + fileName);
         
            if (!TextUtils.isEmpty(fileName))
             downloadBitmap =  ImageUtils.decodeBitmapFile(fileName);
        } else {
            /** 图片存在，直接从本地解码 **/
            downloadBitmap = ImageUtils.decodeBitmapFile(urlFilePath);
        }
        return downloadBitmap;
    }

    private void scheduleCacheClear() {
        // Removing the pending post first makes the clear fire ten seconds after the latest load
        // call, not the first.
        handler.removeCallbacks(clearRunnable);
        handler.postDelayed(clearRunnable, 10000L);
    }

    /**
     * 根据url从缓存中获取图片，包含强引用和软引用缓存
     * 
     * @param url
     * @return
     */
    private Bitmap getCachedBitmap(final String url) {
        synchronized (memoryCache) {
            Bitmap bitmap = memoryCache.get(url);
            if (bitmap != null) {
                // 强引用命中，更新在LinkedHashMap中的顺序
                memoryCache.remove(url);
                memoryCache.put(url, bitmap);
                return bitmap;
            }
        }
        // A soft hit is returned without being put back into the strong cache.
        SoftReference<Bitmap> bitmapReference = softCache.get(url);
        Bitmap bitmap = null;
        if (bitmapReference != null) {
            // 软引用命中
            bitmap = bitmapReference.get();
            if (bitmap != null) {
                return bitmap;
            } else {
                // 清除已回收的引用
                softCache.remove(url);
            }
        }
        return null;
    }

    /**
     * 清空缓存
     */
    public void clearCache() {
        // Dropping the pending urls as well lets forceDownload start a fresh task for a url whose
        // earlier task is still running.
        memoryCache.clear();
        softCache.clear();

        // 去除等待下载的url
        if (pendingUrls != null) {
            pendingUrls.clear();
        }
    }

    public void forceDownload(String url) {
        LogUtil2.logDebug("forceDownload::" + url);
        if (TextUtils.isEmpty(url))
            return;

        LogUtil2.logDebug("forceDownload::is run:" + pendingUrls.contains(url));
        if (!pendingUrls.contains(url)) {
            pendingUrls.add(url);
            // No ImageView is bound, so the result only reaches the cache and the callback
            // handler.
            final DownloadTask task = new DownloadTask(this, null);
            task.execute(new String[] { url });
        }
    }

    /**
     * 根据url从远端加载图片，并将图片设置到对应的ImageView中
     * 
     * @param url
     * @param imageView
     */

    public void loadImage(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url) || imageView == null)
            return;
        /**
         * 计划下次任务的执行时间，根据执行时间在handler是被调度 执行时间为10s后
         */
        scheduleCacheClear();
        Bitmap bitmap = null;
        try {
            bitmap = getCachedBitmap(url);
        } catch (Exception e) {
        }

        if (bitmap == null) {
            showImage(url, imageView);
        } else {
            // On a hit, shouldReload cancels any task still bound to this recycled view for
            // another url, before the bitmap replaces its placeholder.
            shouldReload(url, imageView);
            imageView.setImageBitmap(bitmap);
        }
    }


    public void loadImageForList(String url, FeedViewHolder feedViewHolder,boolean isFristLoad){
        if (TextUtils.isEmpty(url) || feedViewHolder == null
                || feedViewHolder.feedImage==null)
            return;
        ImageView imageView =feedViewHolder.feedImage;
        View  progress =feedViewHolder.loadingProgress;
        View progressBgRl=feedViewHolder.maskView;
        LogUtil2.logDebug("asyncLoadForList::" + url + " isFristLoad:"+isFristLoad);

        scheduleCacheClear();
        Bitmap bitmap = null;
        try {
            bitmap = getCachedBitmap(url);
            LogUtil2.logDebug("getBitmapFromCache::" +bitmap);
        } catch (Exception e) {
            bitmap = null;
        }
        
        
        // The progress and mask views are hidden first, and shown again only when a real cached
        // image is displayed.
        if (progress != null)
            progress.setVisibility(View.GONE);
        if (progressBgRl != null)
            progressBgRl.setVisibility(View.GONE);
        if (bitmap == null) {
            imageView.setScaleType(ScaleType.CENTER);
            imageView.setImageBitmap(defaultBitmap);
            
            // A miss does not download this url. On the first load it preloads adapter rows 0 and
            // 1, then relies on the callback to redraw.
            if (isFristLoad){
                preloadImages(0, 1);
            }
                
        } 
        else if((bitmap==defaultBitmap||bitmap==errorBitmap)&&bitmap!=null){
            LogUtil2.logDebug("bitmap==defaultLoadingBt||bitmap==loadingerrorBt");
            imageView.setScaleType(ScaleType.CENTER);
            imageView.setImageBitmap(bitmap);
        }
        else {
            imageView.setScaleType(ScaleType.FIT_XY);
            imageView.setImageBitmap(bitmap);
            if (progress != null)
                progress.setVisibility(View.VISIBLE);
            if (progressBgRl != null)
                progressBgRl.setVisibility(View.VISIBLE);
        }
     

     
        
    }

}
