package ctrip.base.logical.component.commonview.calendardata;

import java.util.Calendar;

/**
 * A tap on a day of a calendar month: the day, and whether it belongs to the month shown (the
 * grid's leading and trailing days belong to the months around it).
 */
public class DateSelectedEvent {
    private final Calendar date;
    private final boolean inCurrentMonth;

    public DateSelectedEvent(Calendar date, boolean inCurrentMonth) {
        this.date = date;
        this.inCurrentMonth = inCurrentMonth;
    }

    public Calendar getDate() {
        return date;
    }

    public boolean isInCurrentMonth() {
        return inCurrentMonth;
    }
}
