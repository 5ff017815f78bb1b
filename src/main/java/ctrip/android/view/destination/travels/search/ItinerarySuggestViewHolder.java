/*
 * Caches a row's title and count TextViews so recycled rows skip findViewById lookups.
 */
package ctrip.android.view.destination.travels.search;

import android.widget.TextView;

class ItinerarySuggestViewHolder {
    TextView titleView;
    TextView countView;
}
