/*
 * Caches the views of one passenger row so the adapter and the check listeners can reach them. A
 * row has a title block and adult, child and baby sections, each with a check box, hint text and
 * price or count text.
 */
package ctrip.android.view.flight.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

class PassengerViewHolder
{
    int index;

    View rowView;

    TextView titleText;

    TextView subtitleText;

    TextView priceText;

    TextView taxText;

    TextView noteText;

    TextView ageHintText;

    TextView countText;

    View adultDividerView;

    View childDividerView;

    CheckBox adultCheckBox;

    TextView adultHintText;

    View adultSection;

    CheckBox childCheckBox;

    TextView childHintText;

    TextView childPriceText;

    View babySection;

    CheckBox babyCheckBox;

    TextView babyHintText;

    TextView babyPriceText;

    View babyDividerView;

    TextView babyCountText;

    /**
     * The adapter that created this holder.
     */
    final FlightPersonAdapter owner;

    PassengerViewHolder(FlightPersonAdapter owner)
    {
        this.owner = owner;
    }
}
