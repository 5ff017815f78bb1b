/*
 * Callback for a tapped item, given its list index and view.
 */
package ctrip.android.view.hotel.inland.list2;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(T item, int position, View view);
}
