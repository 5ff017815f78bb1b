/*
 * Caches the name, icon, ticket-label and arrow views of a POI row.
 */
package ctrip.android.view.destination.gshome.topic.item;

import android.widget.ImageView;
import android.widget.TextView;

class PoiViewHolder {

    TextView nameView;
    ImageView iconView;
    TextView typeView;
    ImageView arrowView;
}
