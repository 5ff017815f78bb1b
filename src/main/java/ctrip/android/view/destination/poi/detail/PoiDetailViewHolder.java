/*
 * Holds references, as public mutable fields, to the views of one POI detail item (title, image,
 * texts, loading frame, content, footer, list, icon, divider) plus an int position; it has no
 * behavior of its own.
 */
package ctrip.android.view.destination.poi.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.view.destination.widget.FrameLayout4Loading;

/**
 * Holds the views of a POI detail page.
 * 
 */
class PoiDetailViewHolder {
	public View titleView;
	public ImageView imageView;
	public TextView titleText;
	public TextView subtitleText;
	public FrameLayout4Loading loadingView;
	public View contentView;
	public View footerView;
	public ListView listView;
	public View iconView;
	public int position;
	public View dividerView;

}
