/*
 * Holds one activity row's child views, found once per inflated view, and the adapter that made
 * it.
 */
package ctrip.android.view.destination.gshome.mygs;

import android.view.View;
import android.widget.TextView;

class ActivityViewHolder {
    TextView nameView;
    TextView countView;
    View stateView;

    ActivityViewHolder(ActivityItemAdapter activityItemAdapter) {
        this.adapter = activityItemAdapter;
    }

    final ActivityItemAdapter adapter;
}
