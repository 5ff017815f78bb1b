/*
 * A point-of-interest row in the topic list. The constructor turns a numeric titleType into a
 * PoiType. getView shows the name, an icon picked from that type, an arrow when count is positive
 * and an optional ticket label. Row views are inflated without a parent and recycled through a
 * PoiViewHolder kept in the tag, so every field that can differ between items is set on each call.
 */
package ctrip.android.view.destination.gshome.topic.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.view.destination.gshome.topic.TopicItem;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.youth.R;

public class PoiItem extends TopicItem {

    public PoiType type;
    public String name;
    public int count;
    public boolean showDetail;
    public boolean hasCount;
    public boolean hasTicket; // 是否展示“票”字

    public PoiItem(String name, int count, int titleType, boolean showDetail, boolean hasTicket) {
        super();
        this.name = name;
        this.count = count;
        this.showDetail = showDetail;
        // hasCount is fixed at construction from count > 0 and does not follow later changes to
        // count.
        this.hasCount = count > 0;
        this.hasTicket = hasTicket;
        // Codes map 0 to SIGHT, 1 to SHOPPING, 2 to FUNNY and 3 to RESTAURANT. Any other code
        // leaves type null.
        switch (titleType) {
            case 0:
                this.type = PoiType.SIGHT;
                break;
            case 1:
                this.type = PoiType.SHOPPING;
                break;
            case 2:
                this.type = PoiType.FUNNY;
                break;
            case 3:
                this.type = PoiType.RESTAURANT;
                break;
        }
    }

    @Override
    public TopicItem.TopicType getType() {
        return TopicType.Poi;
    }

    /**
     * Returns the drawable for a POI type, or 0 for a type with no icon.
     */
    private static int iconResource(PoiType poiType) {
        int resId = 0;
        switch (poiType) {
            case SIGHT:
                resId = R.drawable.dest_suggest_sight;
                break;
            case SHOPPING:
                resId = R.drawable.dest_suggest_shopping;
                break;
            case RESTAURANT:
                resId = R.drawable.dest_suggest_restaurant;
                break;
            case FUNNY:
                resId = R.drawable.dest_suggest_joy;
                break;
            default:
                resId = 0;
        }
        return resId;
    }

    @Override
    public View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        View v = convertView;
        PoiViewHolder holder;
        if (v == null) {
            holder = new PoiViewHolder();
            v = inflater.inflate(R.layout.gs_topic_item_poi, null);
            holder.nameView = (TextView) v.findViewById(R.id.tvPoi);
            holder.iconView = (ImageView) v.findViewById(R.id.ivIcon);
            holder.typeView = (TextView) v.findViewById(R.id.tv_type);
            holder.arrowView = (ImageView) v.findViewById(R.id.iv_arrow);
            v.setTag(holder);
        } else {
            holder = (PoiViewHolder) v.getTag();
        }
        holder.nameView.setText(name);
        holder.iconView.setImageResource(iconResource(type));
        // The arrow follows count, not hasCount: count 3 shows it, while count 0 or -1 hides it.
        if (count <= 0) {
            holder.arrowView.setVisibility(View.GONE);
        } else {
            holder.arrowView.setVisibility(View.VISIBLE);
        }

        // The label is hidden first so that a view recycled from a ticket item does not keep it.
        holder.typeView.setVisibility(View.GONE);
        if (hasTicket) {
            holder.typeView.setVisibility(View.VISIBLE);
            holder.typeView.setText("票");
        }
        return v;
    }
}
