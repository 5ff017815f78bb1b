/*
 * Single-date calendar whose price map comes from the shared CalendarPriceManager before the month
 * list refreshes.
 */
package ctrip.base.logical.component.commonview.calender;

import android.os.Bundle;

import ctrip.base.logical.component.commonview.calendardata.CalendarPriceManager;
import ctrip.base.logical.component.commonview.calendardata.DateSelectedEvent;

public class CtripCalendarViewForSingleShowboard extends CtripCalendarViewForSingle {
    public static CtripCalendarViewForSingleShowboard newInstance(Bundle args) {
        CtripCalendarViewForSingleShowboard fragment = new CtripCalendarViewForSingleShowboard();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onDateSelected(DateSelectedEvent event) {
        super.onDateSelected(event);
    }

    @Override
    protected void loadPriceCalendar() {
        // Fetched before the base refresh runs; the key is minDate, which stays null when the
        // model gave no minimum.
        this.priceMap = CalendarPriceManager.getInstance().getPriceMap(this.minDate);
        super.loadPriceCalendar();
    }
}
