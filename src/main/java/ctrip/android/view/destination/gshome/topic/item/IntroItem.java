/*
 * An introduction row in the topic list that shows introText in a single text view and also
 * carries a PoiItem reference. Views are inflated without a parent and reused through the
 * IntroViewHolder stored in the tag.
 */
package ctrip.android.view.destination.gshome.topic.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.view.destination.gshome.topic.TopicItem;
import ctrip.android.youth.R;

/**
 *
 * 简介描述
 *
 */
public class IntroItem extends TopicItem {

    public PoiItem poi;

    public String introText;

    public IntroItem(String introText, PoiItem poi) {
        super();
        this.introText = introText;
        this.poi = poi;
    }

    @Override
    public TopicItem.TopicType getType() {
        return TopicType.Intro;
    }

    @Override
    public View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {

        View v = convertView;
        IntroViewHolder holder;
        if (v == null) {
            holder = new IntroViewHolder();
            v = inflater.inflate(R.layout.gs_topic_item_intro, null);
            holder.text = (TextView) v.findViewById(R.id.tvIntro);
            v.setTag(holder);
        } else {
            holder = (IntroViewHolder) v.getTag();
        }
        // The text is set on every call, so a recycled view never keeps a previous item's intro.
        holder.text.setText(introText);
        return v;
    }
}
