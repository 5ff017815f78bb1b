/*
 * Decodes image files into screen-sized bitmaps on one background thread and keeps them in an LRU
 * memory cache keyed by the path's hash code. getBitmap returns whatever is cached and queues the
 * path when nothing usable is there. enqueueLoad starts a worker thread when none is alive, and
 * run drains the queue through nextPath. Each result goes into the cache through onImageDecoded
 * and is announced to registered callbacks on the handler's thread. enqueueLoad and nextPath share
 * currentPath, pendingPaths and loadThread under the instance lock.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.util.Log;

import ctrip.base.logical.component.CtripBaseApplication;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ImageLoader2 implements Runnable {

	private static ImageLoader2 instance;
	private Thread loadThread;
	private String currentPath;
	private LruCache<Integer, ImageCacheEntry> bitmapCache = new LruCache<Integer, ImageCacheEntry>(
			8 * 1024 * 1024) {

		@Override
		protected int sizeOf(Integer key, ImageCacheEntry value) {
			// Counts an entry by its pixel memory, rowBytes times height, so the 8 MiB limit
			// (8,388,608) is in bytes. A 1080x1920 ARGB_8888 bitmap costs about 4320 x 1920 =
			// 8,294,400 and nearly fills it alone. An entry with no bitmap costs 0.
			return value.bitmap == null ? 0 : value.bitmap.getRowBytes()
					* value.bitmap.getHeight();
		}

		@Override
		protected void entryRemoved(boolean evicted, Integer key,
				ImageCacheEntry oldValue, ImageCacheEntry newValue) {
			// drops the reference only; the bitmap is not recycled here
			if (oldValue.bitmap != null) {
				oldValue.bitmap = null;
			}
			super.entryRemoved(evicted, key, oldValue, newValue);
		}
	};
	/**
	 * Paths waiting to be decoded, in request order. enqueueLoad also checks it to skip
	 * duplicates.
	 */
	private Queue<String> pendingPaths = new ConcurrentLinkedQueue<String>();

	private ImageLoader2() {
		callbackDispatcher = new ImageLoadCallbackDispatcher(this);
	}

	/**
	 * Created with the instance, so it is bound to the looper of the thread that first calls
	 * getInstance. Every onImageLoaded callback is delivered there.
	 */
	Handler mainHandler = new Handler();
	private ImageLoadCallbackDispatcher callbackDispatcher;

	public static ImageLoader2 getInstance() {
		if (instance == null) {
			instance = new ImageLoader2();
		}
		return instance;
	}

	/**
	 * Skips a path that is being decoded now or is already queued. Because this holds the same
	 * lock as nextPath, one of two things is true: the worker has not yet seen an empty queue and
	 * will poll this path, or it has already cleared loadThread and a new thread is started here.
	 */
	private synchronized void enqueueLoad(String path) {
		if (path.equals(currentPath) || pendingPaths.contains(path)) {
			return;
		}
		pendingPaths.offer(path);
		Log.d("cache", "startLoad:" + path);
		if (loadThread == null || !loadThread.isAlive()) {
			loadThread = new Thread(this);
			loadThread.start();
		}

	}

	public ImageCacheEntry getBitmapById(int id) {
		return bitmapCache.get(id);
	}

	/**
	 * The returned entry may be null or hold a null or recycled bitmap. In those cases a load is
	 * queued, and the caller learns of the result through onImageLoaded with id path.hashCode().
	 */
	public ImageCacheEntry getBitmap(String path) {
		int id = path.hashCode();
		ImageCacheEntry entry = getBitmapById(id);
		if (entry == null || entry.bitmap == null || entry.bitmap.isRecycled()) {
			enqueueLoad(path);
		}
		return entry;
	}

	public void clearCache() {
		// Every removed entry passes through entryRemoved, which clears its bitmap field. Entries
		// still held elsewhere, for example as view tags, therefore lose their bitmap too.
		bitmapCache.evictAll();
	}

	void onImageDecoded(ImageCacheEntry entry) {
		// Runs on the loader thread. The entry is cached before callbacks are posted, so a
		// callback calling getBitmapById finds it.
		bitmapCache.put(entry.id, entry);

		callbackDispatcher.onImageLoaded(entry.id);
	}

	public void addCallback(ImageLoadCallback callback) {
		callbackDispatcher.addCallback(callback);
	}

	public void recycleBitmap(int id) {
		ImageCacheEntry entry = bitmapCache.remove(id);
		if(entry != null && entry.bitmap != null){
			entry.bitmap.recycle();
		}
	}

	private synchronized String nextPath() {
		// Clearing loadThread in the same locked step that finds the queue empty is how
		// enqueueLoad knows a new thread is needed.
		currentPath = pendingPaths.poll();
		if (currentPath == null) {
			loadThread = null;
		}
		return currentPath;
	}
	
	public void removeCallback(ImageLoadCallback callback) {
		callbackDispatcher.removeCallback(callback);
	}

	@Override
	public void run() {
        while (nextPath() != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// This first pass only reads the image size into options; no pixels are decoded.
			BitmapFactory.decodeFile(currentPath, options);
			int w = options.outWidth;
			int h = options.outHeight;
			int dw = CtripBaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
			int dh = CtripBaseApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
			// Ceiling-divides each side by the screen size and keeps the larger ratio. A 4000x3000
			// file on a 1080x1920 screen gives max(5079/1080, 4919/1920) = max(4, 2) = 4.
			int inSampleSize = Math.max((w + dw - 1) / dw, (h + dh - 1) / dh);
			// A result below 2 decodes at full size. That includes 0, which comes out when the
			// size read fails and outWidth is -1.
			options.inSampleSize = 1;
			if (inSampleSize > 1) {
				options.inSampleSize = inSampleSize;
			}
			options.inJustDecodeBounds = false;
			// For an unreadable file this is null. The entry is still cached with size 0 and
			// announced, and a later getBitmap queues the path again.
			Bitmap ret = BitmapFactory.decodeFile(currentPath, options);
			ImageCacheEntry entry = new ImageCacheEntry();
			entry.bitmap = ret;
			// The id is recomputed from the path, matching the key getBitmap looked up.
			entry.id = currentPath.hashCode();
			onImageDecoded(entry);
		}
	}

}
