package ctrip.android.view.hotel.common.widget;

import java.util.Calendar;

/**
 * One cell of a hotel calendar month: a day with its number, or an empty cell before the first day.
 */
public class HotelCalendarDay {
    private final Calendar date;

    public HotelCalendarDay(Calendar date) {
        this.date = date;
    }

    /** the day of the month, "" for an empty cell */
    public String getDayText() {
        return date == null ? "" : String.valueOf(date.get(Calendar.DAY_OF_MONTH));
    }

    public Calendar getDate() {
        return date;
    }
}
