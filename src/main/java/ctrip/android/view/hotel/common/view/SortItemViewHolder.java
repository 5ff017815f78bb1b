package ctrip.android.view.hotel.common.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a SortPopupWindow row's label and chosen mark, stored as the row's tag.
 */
class SortItemViewHolder {
    TextView labelText;
    ImageView selectedIcon;
}
