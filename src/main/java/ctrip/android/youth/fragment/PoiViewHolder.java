/*
 * Caches one place row's icon and name views for LocationPoiAdapter's recycling.
 */
package ctrip.android.youth.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class PoiViewHolder {
	ImageView icon;
	TextView nameText;
}
