package ctrip.base.logical.component.widget;

import android.content.Context;

import ctrip.foundation.util.DateUtil;

import java.util.Calendar;

/**
 * The system date picker limited to a range of days (yyyyMMdd).
 */
public class DatePickerDialog extends android.app.DatePickerDialog {

    public DatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
    }

    /** the first and last day that can be picked; an empty end leaves that side open */
    public void setDateRange(String minDate, String maxDate) {
        Calendar min = DateUtil.getCalendarByDateStr(minDate);
        Calendar max = DateUtil.getCalendarByDateStr(maxDate);
        if (min != null) {
            getDatePicker().setMinDate(min.getTimeInMillis());
        }
        if (max != null) {
            max.add(Calendar.DATE, 1);
            getDatePicker().setMaxDate(max.getTimeInMillis() - 1);
        }
    }
}
