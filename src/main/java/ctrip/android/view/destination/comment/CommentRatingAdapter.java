/*
 * Makes each cell a square ImageView of itemSize pixels and loads one picture into it through
 * ImageLoaderHelper. thumbMode prefers the thumbnail path over the full one. setItemsPerScreen
 * resizes cells so that a set count fits across the screen width.
 */
package ctrip.android.view.destination.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import ctrip.android.view.destination.common.pic.viewer.ImageInfo;
import ctrip.android.view.destination.support.imageload.ImageLoaderHelper;
import ctrip.foundation.util.DensityUtil;

/**
 * Square picture cells of a comment's photo row: the thumbnails in thumb mode, else the pictures.
 */
public class CommentRatingAdapter extends ArrayAdapter<ImageInfo> {

    private boolean thumbMode;

    /**
     * 70dp converted to pixels, until setItemsPerScreen changes it.
     */
    private int itemSize = DensityUtil.dipToPixel(70.0F);

    public CommentRatingAdapter(Context context) {
        this(context, false);
    }

    public CommentRatingAdapter(Context context, boolean thumbMode) {
        super(context, 0);
        this.thumbMode = thumbMode;
    }

    public void setThumbMode(boolean thumbMode) {
        this.thumbMode = thumbMode;
    }

    /** A cell's side in pixels. */
    public int getItemSize() {
        return itemSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // Size is set only when a view is first made, and recycled cells keep the size they were
        // made with. So setItemsPerScreen has to run before the cells are made.
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(4, 4, 4, 4);
            imageView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        }
        ImageInfo image = getItem(position);
        // Uses allPath when thumbMode is off, or when thumbPath is null or empty.
        String path = thumbMode && image.thumbPath != null && image.thumbPath.length() > 0 ? image.thumbPath : image.allPath;
        ImageLoaderHelper.displaySmallImage(imageView, path);
        return imageView;
    }

    /** cells as wide as the screen holds count of them */
    public void setItemsPerScreen(double count) {
        // Example: a screen 1080 pixels wide with count 4.5 gives 1080 / 4.5 = 240; the cast drops
        // any fraction.
        itemSize = (int) (getContext().getResources().getDisplayMetrics().widthPixels / count);
    }
}
