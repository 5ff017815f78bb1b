/*
 * Turns the month grid into a single-date picker. bind stores the allowed range, the selected day
 * and the depart text, then calls refresh, which redraws every cell. onBindDay styles each
 * in-month day after the base class has set its number. Days of the months around keep the base
 * look, so they stay blank and disabled.
 */
package ctrip.base.logical.component.commonview.calender;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A month for picking one date: days outside min..max are greyed and cannot be tapped, the
 * selected day is marked (with the depart text under its number when one is given).
 */
public class CalendarPicker extends CalendarPickerBase {
    private Calendar minDate;
    private Calendar maxDate;
    private Calendar selectedDate;
    private String departText;

    public CalendarPicker(Context context) {
        super(context);
    }

    public void bind(Calendar minDate, Calendar maxDate, Calendar selectedDate, String departText) {
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.selectedDate = selectedDate;
        this.departText = departText;
        refresh();
    }

    @Override
    protected void onBindDay(TextView cell, Calendar day, boolean inMonth) {
        super.onBindDay(cell, day, inMonth);
        if (!inMonth) {
            return;
        }
        // A null bound leaves that side open. The cell's day is at midnight and is compared as a
        // full instant, so a minDate of the 5th at 10:00 disables the 5th itself.
        boolean enabled = (minDate == null || !day.before(minDate)) && (maxDate == null || !day.after(maxDate));
        boolean selected = selectedDate != null && sameDay(day, selectedDate);
        cell.setEnabled(enabled);
        cell.setSelected(selected);
        cell.setTextColor(selected ? Color.WHITE : enabled ? Color.BLACK : Color.LTGRAY);
        cell.setBackgroundColor(selected ? Color.rgb(0x10, 0x99, 0xd6) : Color.TRANSPARENT);
        // The depart text goes on a second line under the number, and only on the selected day.
        if (selected && !TextUtils.isEmpty(departText)) {
            cell.setText(day.get(Calendar.DAY_OF_MONTH) + "\n" + departText);
        }
    }

    /**
     * Compares the year and the day of the year, so the time of day never matters.
     */
    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
