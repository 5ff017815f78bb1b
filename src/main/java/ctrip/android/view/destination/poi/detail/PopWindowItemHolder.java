/*
 * Cached child views of one PopWindowListAdapter row, stored in the row's tag.
 */
package ctrip.android.view.destination.poi.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class PopWindowItemHolder {
	View layout;
	TextView text;
	TextView subText;
	ImageView icon;
}
