package ctrip.android.view.destination.support.imageload;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.assist.ImageLoadingListener;
import com.ctrip.android.asyncimageloader.core.assist.SimpleImageLoadingListener;

import ctrip.android.youth.R;

/**
 * The guide community's display options for pictures loaded from the net.
 */
public class AsyncImageLoaderHelper {

    /** cached; the loading picture meanwhile, the no-picture one for a missing or failed address */
    public static DisplayImageOptions getCtripDispalyWithNoImageOption() {
        return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_loading_s)
                .showImageForEmptyUri(R.drawable.pic_no_image_l).showImageOnFail(R.drawable.pic_load_fail_l)
                .cacheInMemory(true).cacheOnDisc(true).build();
    }

    public static ImageLoadingListener getCtripImageLoadingListener() {
        return new SimpleImageLoadingListener();
    }
}
