package ctrip.android.view.hotel.inland.list2;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes and fills the row views of one item type for the list2 adapters.
 */
public interface ItemViewBinder<T> {

    int getItemViewType(int position);

    /** the row view for a position, reusing convertView when it fits */
    View getView(int position, View convertView, ViewGroup parent);

    void bindView(View view, T item);

    /** fills a row with two items (the grid rows: left and right) */
    void updateView(View view, T item, T item2);
}
