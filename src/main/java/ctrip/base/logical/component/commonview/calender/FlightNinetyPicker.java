package ctrip.base.logical.component.commonview.calender;

import android.content.Context;

/**
 * A month of the flight calendar over the next ninety days, with each day's lowest fare.
 */
public class FlightNinetyPicker extends PriceCalendarPicker {
    public FlightNinetyPicker(Context context) {
        super(context);
    }
}
