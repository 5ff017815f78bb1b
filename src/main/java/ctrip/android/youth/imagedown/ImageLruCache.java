/*
 * An access-ordered map, so its eldest entry is the least recently used. Once an insert pushes it
 * past ten entries, that entry moves into the shared soft-reference cache and is dropped here.
 */
package ctrip.android.youth.imagedown;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

class ImageLruCache extends LinkedHashMap<String, Bitmap> {
    final BigImageAsyncDownloader downloader;

    ImageLruCache(final BigImageAsyncDownloader downloader, final int size, final float load_factor, final boolean keep_acceeded) {
        super(size, load_factor, keep_acceeded);
        this.downloader = downloader;
    }

    // 超过10张时将最旧的图片移入软引用缓存
    @Override
    protected boolean removeEldestEntry(final Map.Entry<String, Bitmap> eldest) {
        // For example, the eleventh put makes the size 11, so one eldest entry leaves.
        final boolean flag = this.size() > 10;
        if (flag) {
            BigImageAsyncDownloader.softCache.put(eldest.getKey(), new SoftReference<Bitmap>(eldest.getValue()));
        }
        return flag;
    }
}
