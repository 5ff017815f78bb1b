/*
 * Serves carousel pages by reading the url list and cache key from the owning view on every call
 * instead of keeping copies. Each page is a reused or new ImageView handed to ImageCacheManager
 * with the owner's key and the url at that position.
 */
package ctrip.base.logical.component.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import ctrip.base.image.loader.cache.ImageCacheManager;

import java.util.ArrayList;

/**
 * The pages of a carousel (CtripImageScrollView and its hotel and extended-picture kinds): one
 * picture a url of the carousel's list, kept under the carousel's key.
 */
public class ImageScrollAdapter extends BaseAdapter {
    private final View owner;

    public ImageScrollAdapter(View owner) {
        this.owner = owner;
    }

    private ArrayList<String> urls() {
        if (owner instanceof CtripImageScrollView) {
            return ((CtripImageScrollView) owner).imageUrls;
        } else if (owner instanceof CtripImageScrollViewForHotel) {
            return ((CtripImageScrollViewForHotel) owner).imageUrls;
        }
        // The owner must be one of the three carousel kinds; any other view fails at this cast.
        return ((CtripImageScrollViewForExtendPic) owner).imageUrls;
    }

    private String key() {
        if (owner instanceof CtripImageScrollView) {
            return ((CtripImageScrollView) owner).cacheKey;
        } else if (owner instanceof CtripImageScrollViewForHotel) {
            return ((CtripImageScrollViewForHotel) owner).viewKey;
        }
        return ((CtripImageScrollViewForExtendPic) owner).viewKey;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the carousel shows nothing instead of failing.
        return urls() == null ? 0 : urls().size();
    }

    @Override
    public Object getItem(int position) {
        return urls().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a recycled ImageView is reused; any other convertView is ignored and a new one is
        // made.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
        // Scale type and grey background are set on each call, so a recycled view gets the same
        // look as a new one.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(0xff666666);
        ImageCacheManager.getInstance().displayImage(key(), urls().get(position), image);
        return image;
    }
}
