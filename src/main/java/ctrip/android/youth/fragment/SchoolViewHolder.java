/*
 * Caches the name text view of one school row, together with the adapter that created it.
 */
package ctrip.android.youth.fragment;

import android.widget.BaseAdapter;
import android.widget.TextView;

class SchoolViewHolder {
    final BaseAdapter adapter;
    TextView nameView;

    SchoolViewHolder(final BaseAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
