package ctrip.android.view.destination.gshome.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of a topic page: its kind (an adapter keeps one view type a kind) and its view.
 */
public abstract class TopicItem {

    public enum TopicType {
        Dest, Image, Intro, Poi
    }

    public abstract TopicType getType();

    /** convertView: a row this item's kind made before, or null */
    public abstract View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent);
}
