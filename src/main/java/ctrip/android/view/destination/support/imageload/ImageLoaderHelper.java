package ctrip.android.view.destination.support.imageload;

import android.widget.ImageView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.ImageLoadingListener;

import ctrip.android.view.destination.support.CityModelHelper;

/**
 * Image loading for the guide community's pages.
 */
public class ImageLoaderHelper {

    public static void displaySmallImage(ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /** A large image (banner), left out in the data-saving mode off Wi-Fi; options may be null. */
    public static void displayLargeImageWithSmallStyle(ImageView imageView, String url, DisplayImageOptions options) {
        if (CityModelHelper.isHighQuality()) {
            ImageLoader.getInstance().displayImage(url, imageView, options);
        }
    }

    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, options, listener);
    }
}
