/*
 * Caches the destination row's text view so recycled rows skip findViewById.
 */
package ctrip.android.view.destination.gshome.topic.item;

import android.widget.TextView;

class DestViewHolder {

    TextView text;
}
