package ctrip.android.activity.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import ctrip.base.logical.component.commonview.calender.CtripCalendarViewForSingle;
import ctrip.base.logical.component.commonview.calender.DateSelectListener;

import java.util.Calendar;

/**
 * Hosts the calendar (its model in KEY_MODEL); a chosen day ends it with RESULT_OK and the day as
 * "key_calendar_single_date".
 */
public class CtripCalendarActivity extends FragmentActivity implements DateSelectListener {

    static final String KEY_MODEL = "key_CtripCalendarModel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            CtripCalendarViewForSingle calendar = new CtripCalendarViewForSingle();
            Bundle args = new Bundle();
            args.putSerializable(KEY_MODEL, getIntent().getSerializableExtra(KEY_MODEL));
            calendar.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, calendar).commit();
        }
    }

    @Override
    public void onDateSelected(Calendar date) {
        Intent data = new Intent();
        data.putExtra("key_calendar_single_date", date);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
