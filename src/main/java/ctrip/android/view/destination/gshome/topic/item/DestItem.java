/*
 * A destination row in the topic list. It holds a name, an optional subtitle, a sort order and a
 * highlight flag, and it reports the Dest type. It builds its row view and reuses a recycled view
 * through the DestViewHolder kept in the view's tag.
 */
package ctrip.android.view.destination.gshome.topic.item;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.view.destination.gshome.topic.TopicItem;
import ctrip.android.youth.R;

public class DestItem extends TopicItem {
    public String name;
    public String subtitle;
    public int sortOrder;
    public boolean highlight;

    public DestItem(String name, String subtitle, int sortOrder, boolean highlight) {
        super();
        this.name = name;
        this.subtitle = subtitle;
        this.sortOrder = sortOrder;
        this.highlight = highlight;
    }

    @Override
    public TopicItem.TopicType getType() {
        return TopicType.Dest;
    }

    @Override
    public View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {

        View v = convertView;
        DestViewHolder holder;
        if (v == null) {
            // Inflating against parent with attachToRoot false gives the row the list's layout
            // params without adding it to the list.
            v = inflater.inflate(R.layout.gs_topic_item_dest, parent, false);
            holder = new DestViewHolder();
            holder.text = (TextView) v.findViewById(R.id.tvDest);
            v.setTag(holder);
        } else {
            holder = (DestViewHolder) v.getTag();
        }

        // With highlight on and a subtitle present, the text is name + "," + subtitle, and the
        // grey span runs from name.length() to the end. For example, name "Kyoto" and subtitle
        // "Japan" give "Kyoto,Japan", with ",Japan" (indices 5 to 11) in grey. name must be
        // non-null in this branch.
        if (highlight && !TextUtils.isEmpty(subtitle)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(name + "," + subtitle);
            ssb.setSpan(new ForegroundColorSpan(0xff999999), name.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.text.setText(ssb);
        } else {
            holder.text.setText(name);
        }
        return v;
    }
}
