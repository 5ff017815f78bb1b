/*
 * Caches a row's content TextView so recycled rows skip findViewById.
 */
package ctrip.android.view.destination.search;

import android.widget.TextView;

class SuggestViewHolder {
	TextView textView;
}
