package ctrip.base.core.image.loader;

import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.base.logical.component.widget.CtripSelfImageView;

/**
 * The pages' image loader (one instance): shows an image from its url in a view, and pauses or
 * resumes loading while a list scrolls. The tag names the page that asks.
 */
public class AsyncImageLoaderFactory {
    private static final AsyncImageLoaderFactory instance = new AsyncImageLoaderFactory();
    /** the page tag each view's image was asked for under */
    private static final WeakHashMap<ImageView, String> viewTags = new WeakHashMap<ImageView, String>();

    public static AsyncImageLoaderFactory getInstance() {
        return instance;
    }

    public void displayImage(String tag, ImageView imageView, String url) {
        synchronized (viewTags) {
            viewTags.put(imageView, tag);
        }
        if (imageView instanceof CtripSelfImageView) {
            // the view's own pictures while loading, on a failed load and without a url
            CtripSelfImageView view = (CtripSelfImageView) imageView;
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(view.getDefaultID())
                    .showImageOnFail(view.getErrorID()).showImageForEmptyUri(view.getNoImageID()).build();
            ImageLoader.getInstance().displayImage(url, imageView, options);
        } else {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }

    /** drops the loads still pending for the page {@code tag} */
    public static void release(String tag) {
        com.nostra13.universalimageloader.core.ImageLoader uil = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        ArrayList<ImageView> views = new ArrayList<ImageView>();
        synchronized (viewTags) {
            for (Map.Entry<ImageView, String> entry : viewTags.entrySet()) {
                if (entry.getValue() != null && entry.getValue().equals(tag)) {
                    views.add(entry.getKey());
                }
            }
            viewTags.keySet().removeAll(views);
        }
        if (uil.isInited()) {
            for (ImageView view : views) {
                uil.cancelDisplayTask(view);
            }
        }
    }

    public void pause() {
        com.nostra13.universalimageloader.core.ImageLoader uil = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (uil.isInited()) {
            uil.pause();
        }
    }

    public void resume() {
        com.nostra13.universalimageloader.core.ImageLoader uil = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (uil.isInited()) {
            uil.resume();
        }
    }
}
