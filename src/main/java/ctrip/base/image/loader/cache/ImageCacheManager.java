package ctrip.base.image.loader.cache;

import android.widget.ImageView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pictures a view shows, kept in the image loader's memory under the view's key until the
 * view lets them go (release, when it leaves the window).
 */
public class ImageCacheManager {
    private static final ImageCacheManager INSTANCE = new ImageCacheManager();
    private static final Map<String, List<String>> URLS = new HashMap<String, List<String>>();

    public static ImageCacheManager getInstance() {
        return INSTANCE;
    }

    /** Shows the picture of the url in the image view, kept under the key. */
    public void displayImage(String key, String url, ImageView imageView) {
        synchronized (URLS) {
            List<String> urls = URLS.get(key);
            if (urls == null) {
                urls = new ArrayList<String>();
                URLS.put(key, urls);
            }
            urls.add(url);
        }
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /** Drops from memory the pictures kept under the key. */
    public static void release(String key) {
        List<String> urls;
        synchronized (URLS) {
            urls = URLS.remove(key);
        }
        if (urls != null && com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            for (String url : urls) {
                MemoryCacheUtils.removeFromCache(url, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache());
            }
        }
    }
}
