/*
 * Adds a price line to each in-month day that CalendarPicker has already drawn, looking the day up
 * in the shared CalendarPriceManager. setSelectedDate binds no range and no depart text, so every
 * in-month day stays enabled and only the selection marks one.
 */
package ctrip.base.logical.component.commonview.calender;

import android.content.Context;
import android.widget.TextView;

import ctrip.base.logical.component.commonview.calendardata.CalendarPriceManager;

import java.util.Calendar;

/**
 * A month whose days show their price (from CalendarPriceManager) under the day's number.
 */
public class PriceCalendarPicker extends CalendarPicker {
    public PriceCalendarPicker(Context context) {
        super(context);
    }

    public void setSelectedDate(Calendar selectedDate) {
        bind(null, null, selectedDate, null);
    }

    @Override
    protected void onBindDay(TextView cell, Calendar day, boolean inMonth) {
        super.onBindDay(cell, day, inMonth);
        String price = inMonth ? CalendarPriceManager.getInstance().getPrice(day) : null;
        if (price != null && price.length() > 0) {
            // The price is appended to the text already drawn, so after a bind with depart text
            // the selected day shows its number, the depart text, then the price.
            cell.setText(cell.getText() + "\n¥" + price);
        }
    }
}
