/*
 * Caches the name, price, count, date and status text views plus the image grid of one row.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.widget.GridView;
import android.widget.TextView;

class HotelCommentViewHolder {
	TextView nameView;
	TextView priceView;
	TextView countView;
	TextView dateView;
	TextView statusView;
	GridView gridView;
}
