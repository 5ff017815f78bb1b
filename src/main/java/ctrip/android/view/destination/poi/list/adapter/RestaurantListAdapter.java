/*
 * Draws each restaurant row as two text views: the name, and one info line joined with " · ". The
 * info line starts with the page kind's name, then the score and the per-person price when
 * present. The last entry depends on the rule engine's channel: the row's distance for Local
 * lists, otherwise its district name.
 */
package ctrip.android.view.destination.poi.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.view.destination.common.SimpleArrayAdapter;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.poi.list.JoyListRuleEngine;
import ctrip.android.youth.R;

/**
 * Restaurant rows: the name, then the score, the price per person and, in the user's own city,
 * the distance (elsewhere the district).
 */
public class RestaurantListAdapter extends SimpleArrayAdapter<PoiListItem> {

    private final PoiType poiType;

    private final JoyListRuleEngine ruleEngine;

    public RestaurantListAdapter(Context context, PoiType poiType, JoyListRuleEngine ruleEngine) {
        super(context, 0);
        this.poiType = poiType;
        this.ruleEngine = ruleEngine;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one, so both text views are always
        // rewritten below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.gs_joy_restaurant_list_item, parent, false);
        PoiListItem item = getItem(position);
        ((TextView) view.findViewById(R.id.poi_name_tv)).setText(item.poiName);
        // For star "4.5", price "80" and a Local list with distance "850m", this builds the kind's
        // name + " · 4.5分 · ¥80/人 · 850m"; empty parts are skipped with their separator.
        StringBuilder info = new StringBuilder(poiType.name);
        if (!TextUtils.isEmpty(item.star)) {
            info.append(" · ").append(item.star).append("分");
        }
        if (!TextUtils.isEmpty(item.price)) {
            info.append(" · ¥").append(item.price).append("/人");
        }
        // Any channel other than Local, Destination included, shows the district name instead of
        // the distance.
        String where = ruleEngine.getFromChannel() == FromChannel.Local ? item.distance : item.districtName;
        if (!TextUtils.isEmpty(where)) {
            info.append(" · ").append(where);
        }
        ((TextView) view.findViewById(R.id.poi_info_tv)).setText(info);
        return view;
    }
}
