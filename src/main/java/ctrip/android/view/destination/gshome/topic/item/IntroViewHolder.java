/*
 * Caches the intro row's text view for reuse in recycled rows.
 */
package ctrip.android.view.destination.gshome.topic.item;

import android.widget.TextView;

class IntroViewHolder {

    TextView text;
}
