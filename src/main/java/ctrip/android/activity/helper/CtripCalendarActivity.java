package ctrip.android.activity.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import ctrip.base.logical.component.commonview.calender.CtripCalendarViewBase;
import ctrip.base.logical.component.commonview.calender.CtripCalendarViewForHotelDetail;
import ctrip.base.logical.component.commonview.calender.CtripCalendarViewForSingle;
import ctrip.base.logical.component.commonview.calender.CtripCalendarViewForSingleFlight;
import ctrip.base.logical.component.commonview.calender.CtripCalendarViewForSingleSchedule;
import ctrip.base.logical.component.commonview.calender.CtripCalendarViewForWiseHotelDetail;
import ctrip.base.logical.component.commonview.calender.DateSelectListener;
import ctrip.base.logical.model.exchangeModel.CtripCalendarModel;

import java.util.Calendar;

/**
 * Hosts the calendar (its model in KEY_MODEL, the view by its calendar type); a chosen day ends it with RESULT_OK and the day as
 * "key_calendar_single_date".
 */
public class CtripCalendarActivity extends FragmentActivity implements DateSelectListener,
        CtripCalendarViewForHotelDetail.OnHotelDateSelectedListener {

    static final String KEY_MODEL = "key_CtripCalendarModel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            CtripCalendarModel model = (CtripCalendarModel) getIntent().getSerializableExtra(KEY_MODEL);
            CtripCalendarViewBase calendar = createCalendarView(model == null ? 0 : model.getCalendarType());
            Bundle args = new Bundle();
            args.putSerializable(KEY_MODEL, model);
            calendar.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, calendar).commit();
        }
    }

    /**
     * The calendar view for the model's calendar type: flight (8198, 8228, 589825, 589826), schedule (8705), a hotel's stay
     * (8196, overseas 8215, wise 8217), else the plain one.
     */
    static CtripCalendarViewBase createCalendarView(int calendarType) {
        switch (calendarType) {
            case 8196:
            case 8215:
                return new CtripCalendarViewForHotelDetail();
            case 8217:
                return new CtripCalendarViewForWiseHotelDetail();
            case 8198:
            case 8228:
            case 589825:
            case 589826:
                return new CtripCalendarViewForSingleFlight();
            case 8705:
                return new CtripCalendarViewForSingleSchedule();
            default:
                return new CtripCalendarViewForSingle();
        }
    }

    /** A hotel stay ends the calendar with its check-in day, as a single date does. */
    @Override
    public void onHotelDateSelected(Calendar checkinDate, boolean todayMidnight, int nightCount) {
        onDateSelected(checkinDate);
    }

    @Override
    public void onDateSelected(Calendar date) {
        Intent data = new Intent();
        data.putExtra("key_calendar_single_date", date);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
