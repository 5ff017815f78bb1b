/*
 * Grid adapter that turns a list of like heads into square image cells and loads each head's image
 * asynchronously into a reused ImageView. The list is held by reference, so the count and items
 * follow whatever the caller puts in it.
 */
package ctrip.android.youth.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.youth.R;
import ctrip.business.youth.model.LikeHeadModel;

import java.util.List;

/**
 * The heads of the users who liked a feed, as a grid on the feed detail page.
 */
public class PraiseGridAdapter extends BaseAdapter {
    private final List<LikeHeadModel> heads;
    /**
     * One placeholder drawable covers loading, an empty URL and failure, so a reused cell shows
     * the placeholder while its new image loads. RGB_565 takes 2 bytes per pixel against 4 for
     * ARGB_8888.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.youth_ico_plaza_toux)
            .showImageForEmptyUri(R.drawable.youth_ico_plaza_toux)
            .showImageOnFail(R.drawable.youth_ico_plaza_toux)
            .cacheInMemory(true).cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    public PraiseGridAdapter(List<LikeHeadModel> heads) {
        this.heads = heads;
    }

    @Override
    public int getCount() {
        return heads.size();
    }

    @Override
    public Object getItem(int position) {
        return heads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView head = (ImageView) convertView;
        if (head == null) {
            head = new ImageView(parent.getContext());
            // This is 32 dp converted to pixels, so at density 2.0 a cell is 64 by 64 px. Size and
            // scale type are set only on new views, since reused ones keep them.
            int size = (int) (32 * parent.getResources().getDisplayMetrics().density);
            head.setLayoutParams(new AbsListView.LayoutParams(size, size));
            head.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImageLoader.getInstance().displayImage(heads.get(position).imageURL, head, options);
        return head;
    }
}
