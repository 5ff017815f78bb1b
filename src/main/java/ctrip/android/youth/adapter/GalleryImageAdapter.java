/*
 * Supplies a Gallery with square image views, one per ImgInfoModel, and loads each picture's
 * imageUrl through the shared ImageLoader with loading and failure placeholders. A new ImageView
 * is made only when the Gallery passes none to reuse.
 */
package ctrip.android.youth.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.youth.R;
import ctrip.android.youth.fragment.YouthBaseFragment;
import ctrip.business.youth.model.ImgInfoModel;

import java.util.ArrayList;

/**
 * The pictures of one bus tour, side by side in the tour row's gallery.
 */
class GalleryImageAdapter extends BaseAdapter {
    private final ArrayList<ImgInfoModel> images;
    private final Activity activity;
    /**
     * These options are shared by every cell. Pictures are kept in memory and on disk and decoded
     * as RGB_565 at two bytes per pixel, half of what ARGB_8888 takes.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.youth_ico_loading)
            .showImageForEmptyUri(R.drawable.youth_ico_failure)
            .showImageOnFail(R.drawable.youth_ico_failure)
            .cacheInMemory(true).cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    GalleryImageAdapter(ArrayList<ImgInfoModel> images, Activity activity, YouthBaseFragment fragment) {
        // A null list becomes an empty one, so getCount returns 0 and the gallery shows nothing
        // instead of failing.
        this.images = images == null ? new ArrayList<ImgInfoModel>() : images;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(activity);
            // Each cell is 100dp square; at density 2.0 that is 200 by 200 pixels.
            int size = (int) (100 * activity.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new Gallery.LayoutParams(size, size));
            // CENTER_CROP fills the square and cuts off the overhang, so wide and tall pictures
            // show no empty bars.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // This runs for recycled views too, so the loader replaces the earlier picture with this
        // position's picture.
        ImageLoader.getInstance().displayImage(images.get(position).imageUrl, image, options);
        return image;
    }
}
