/*
 * Adapter for a list of topics. It inflates rows against the parent and fills them from each
 * TopicModel, loading the topic image asynchronously. The fragment supplies the activity used for
 * inflation, so it must be attached whenever rows are built.
 */
package ctrip.android.youth.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.youth.R;
import ctrip.android.youth.fragment.YouthBaseFragment;
import ctrip.business.youth.model.TopicModel;

import java.util.List;

/**
 * The topic rows of the find page: the topic image, its name, its summary and how many people
 * and feeds it has. The list is held by reference; the fragment refills it and notifies.
 */
public class TopicListAdapter extends BaseAdapter {
    private final List<TopicModel> topics;
    private final YouthBaseFragment fragment;
    /**
     * Unlike the head adapters, loading and failure use different drawables, and a missing URL
     * shows the failure one.
     */
    private final DisplayImageOptions options;

    public TopicListAdapter(List<TopicModel> topics, YouthBaseFragment fragment) {
        this.topics = topics;
        this.fragment = fragment;
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.youth_ico_topic_detail_loading)
                .showImageForEmptyUri(R.drawable.youth_ico_topic_detail_failure)
                .showImageOnFail(R.drawable.youth_ico_topic_detail_failure).cacheInMemory(true).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the item's root layout attributes
            // without adding the row; the list adds it itself.
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.youth_topic_list_item, parent, false);
        }
        TopicModel topic = topics.get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.topic_image);
        ((TextView) convertView.findViewById(R.id.topic_name)).setText("#" + topic.name + "#");
        ((TextView) convertView.findViewById(R.id.topic_summary)).setText(topic.summary);
        ((TextView) convertView.findViewById(R.id.topic_count)).setText(topic.topicUserCount + "人参与 · " + topic.feedTotal + "条动态");
        ImageLoader.getInstance().displayImage(topic.topicImage, image, options);
        return convertView;
    }
}
