/*
 * Row holder that TipAdapter caches in each tip row's tag, keeping its indicator and text views.
 */
package ctrip.android.view.hotel.inland;

import android.widget.ImageView;
import android.widget.TextView;

class TipViewHolder {
    final TipAdapter adapter;
    ImageView indicator;
    TextView text;

    TipViewHolder(TipAdapter tipAdapter) {
        this.adapter = tipAdapter;
    }
}
