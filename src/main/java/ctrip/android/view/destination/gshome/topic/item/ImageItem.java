/*
 * An image row in the topic list that shows a cover picture loaded from imageUrl. The cover's
 * height is set once, when a row view is first inflated, to a fraction of the screen width.
 * Recycled views keep both that height and their ImageViewHolder tag.
 */
package ctrip.android.view.destination.gshome.topic.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ctrip.android.view.destination.gshome.topic.TopicItem;
import ctrip.android.view.destination.support.imageload.ImageLoaderHelper;
import ctrip.android.youth.R;
import ctrip.base.logical.component.util.ScreenUtil;

public class ImageItem extends TopicItem {

    public String imageUrl;
    public String label;

    public ImageItem(String imageUrl, String label) {
        super();
        this.imageUrl = imageUrl;
        this.label = label;
    }

    @Override
    public TopicItem.TopicType getType() {
        return TopicType.Image;
    }

    @Override
    public View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        View v = convertView;
        ImageViewHolder imgHolder;
        if (v == null) {
            imgHolder = new ImageViewHolder();
            v = inflater.inflate(R.layout.gs_topic_item_img, null);
            imgHolder.cover = (ImageView) v.findViewById(R.id.ivCover);
            ViewGroup.LayoutParams lp = imgHolder.cover.getLayoutParams();
            lp.height = computeCoverHeight(context);
            imgHolder.cover.setLayoutParams(lp);
            v.setTag(imgHolder);
        } else {
            imgHolder = (ImageViewHolder) v.getTag();
        }
        // The image is loaded on every call, recycled or not, so a reused row shows this item's
        // picture.
        ImageLoaderHelper.displaySmallImage(imgHolder.cover, imageUrl);
        return v;
    }

    /**
     * -1 means the height has not been computed yet. The value is cached per item, so a screen
     * 1080 px wide gives (int)(1080 * 0.618) = 667 px on the first call.
     */
    private int coverHeight = -1;
    private int computeCoverHeight(Context context) {
        if (coverHeight == -1) {
            // 0.618 黄金比例
            coverHeight = (int) (ScreenUtil.getScreenWidth() * 0.618);
        }
        return coverHeight;
    }
}
