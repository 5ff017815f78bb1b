package ctrip.android.youth.fragment;

import android.widget.TextView;

class SchoolViewHolder {
    final SchoolSearchAdapter adapter;
    TextView nameView;

    SchoolViewHolder(final SchoolSearchAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
