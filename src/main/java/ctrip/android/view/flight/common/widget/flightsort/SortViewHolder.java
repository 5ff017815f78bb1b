/*
 * Caches one sort row's title and check views so SortAdapter can reuse recycled rows.
 */
package ctrip.android.view.flight.common.widget.flightsort;

import android.widget.CheckedTextView;
import android.widget.TextView;

class SortViewHolder {
  TextView titleView;
  final FlightSortFragment fragment;
  CheckedTextView checkView;

  SortViewHolder(FlightSortFragment fragment) {
    this.fragment = fragment;
  }
}
