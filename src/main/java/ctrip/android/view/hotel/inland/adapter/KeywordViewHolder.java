/*
 * Caches a keyword row's text, count and delete views for reuse.
 */
package ctrip.android.view.hotel.inland.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class KeywordViewHolder {
    TextView keywordText;
    TextView countText;
    ImageView deleteButton;
}
