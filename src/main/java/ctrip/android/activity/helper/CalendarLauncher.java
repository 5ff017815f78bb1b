package ctrip.android.activity.helper;

import android.app.Activity;
import android.content.Intent;

import ctrip.base.logical.model.exchangeModel.CtripCalendarModel;

/**
 * Opens the calendar for a date choice. The chosen day comes back to the activity's
 * onActivityResult under REQUEST_SINGLE_DATE as the extra "key_calendar_single_date" (Calendar).
 */
public class CalendarLauncher {

    public static final int REQUEST_SINGLE_DATE = 12292;

    public static void goCalendar(Activity activity, CtripCalendarModel model) {
        Intent intent = new Intent(activity, CtripCalendarActivity.class);
        intent.putExtra(CtripCalendarActivity.KEY_MODEL, model);
        activity.startActivityForResult(intent, REQUEST_SINGLE_DATE);
    }

    public static void startCalendar(Activity activity, CtripCalendarModel model) {
        goCalendar(activity, model);
    }
}
