/*
 * Caches the row's TextView in the view tag so that FilterPriceStarAdapter can reuse recycled
 * rows.
 */
package ctrip.android.view.hotel.common.view;

import android.widget.TextView;

class PriceStarViewHolder
{

    TextView label;

    PriceStarViewHolder()
    {
    }
}
