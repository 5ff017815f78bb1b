/*
 * Serves one comment's pictures as square thumbnail ImageViews, reusing the recycled view when one
 * is passed. Items are added through ArrayAdapter's own methods. getTitle and getItemHeight expose
 * the label and the cell size to callers.
 */
package ctrip.android.view.destination.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import ctrip.android.view.destination.support.imageload.ImageLoaderHelper;
import ctrip.business.districtEx.model.DistrictPictrueItemModel;
import ctrip.foundation.util.DensityUtil;

/**
 * The thumbnails of one comment's pictures in a row; title names the comment (author and date).
 */
public class ImageGalleryAdapter extends ArrayAdapter<DistrictPictrueItemModel> {

    private final String title;

    /**
     * 80dp converted to pixels once per adapter. It is used as both the width and the height of
     * every cell, and getItemHeight returns it.
     */
    private final int itemSize = DensityUtil.dipToPixel(80.0F);

    public ImageGalleryAdapter(Context context, String title) {
        // Resource 0 is passed because getView builds its views itself and never inflates a
        // layout.
        super(context, 0);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** a row's height in pixels */
    public int getItemHeight() {
        return itemSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, so scale, padding and size are set only when the
        // view is first created. The picture is reloaded on every call.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(4, 4, 4, 4);
            imageView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        }
        DistrictPictrueItemModel picture = getItem(position);
        // Prefers the tiny picture. A null or empty tiny address falls back to the full-size one.
        String url = picture.tinyPictrueUrl != null && picture.tinyPictrueUrl.length() > 0 ? picture.tinyPictrueUrl
                : picture.pictrueUrl;
        ImageLoaderHelper.displaySmallImage(imageView, url);
        return imageView;
    }

    public ImageGalleryAdapter(Context context) {
        this(context, "");
    }
}
