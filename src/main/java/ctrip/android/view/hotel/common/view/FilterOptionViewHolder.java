/*
 * Holds the TextView of one option cell, kept in its tag.
 */
package ctrip.android.view.hotel.common.view;

import android.widget.TextView;

class FilterOptionViewHolder {

    TextView textView;
}
