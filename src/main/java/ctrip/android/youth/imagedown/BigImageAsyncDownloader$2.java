/*
 * LinkedHashMap subclass that acts as the downloader's size-limited hard bitmap cache.
 */
package ctrip.android.youth.imagedown;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

final class BigImageAsyncDownloader$2 extends LinkedHashMap<String, Bitmap> {
    /**
     * The arguments go to LinkedHashMap as initial capacity, load factor and access-order flag.
     */
    BigImageAsyncDownloader$2(int paramInt, float paramFloat, boolean paramBoolean) {
        super(paramInt, paramFloat, paramBoolean);
    }

    // Entries pushed out of the hard cache move on to the soft cache
    protected boolean removeEldestEntry(Map.Entry<String, Bitmap> paramEntry) {
        boolean result = false;
        // The limit is six entries: the seventh put evicts the eldest entry and moves it into
        // softBitmapCache.
        if (size() > 6) {
            BigImageAsyncDownloader.softBitmapCache.put(paramEntry.getKey(),
                    new SoftReference(paramEntry.getValue()));
            result = true;
        }

        return result;
    }
}
