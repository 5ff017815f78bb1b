/*
 * Caches one fans row's child views, stored as the row's tag.
 */
package ctrip.android.youth.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FansViewHolder {
    ImageView iconView;
    TextView nameView;
    TextView schoolView;
    ImageView attentionView;
}
