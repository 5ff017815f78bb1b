/*
 * Caches a pop list row's root, text and image views for reuse.
 */
package ctrip.android.view.hotel.inland.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class PopListViewHolder {
	View rootView;
	TextView textView;
	ImageView imageView;
}
