/*
 * Row view holder for SortAdapter, filled once per inflated row.
 */
package ctrip.android.view.hotel.common.view;

import android.widget.ImageView;
import android.widget.TextView;

class SortItemHolder
{

    ImageView tagIcon;
    TextView title;
    /**
     * Reference to the owning window, set in the constructor. Nothing in SortAdapter reads it.
     */
    final SortPopWindow sortWindow;

    SortItemHolder(SortPopWindow sortWindow)
    {
        this.sortWindow = sortWindow;
    }
}
