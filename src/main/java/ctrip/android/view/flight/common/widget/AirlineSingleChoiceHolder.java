/*
 * Holds a row's title, check-mark and logo views, kept as the row's tag, so recycled rows skip
 * lookups.
 */
package ctrip.android.view.flight.common.widget;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

class AirlineSingleChoiceHolder {

	final AirlineSingleChoiceListView listView;
	TextView titleText;
	CheckedTextView checkBox;
	ImageView logoView;
	
	AirlineSingleChoiceHolder(AirlineSingleChoiceListView listView) {
		this.listView = listView;
	}
}
