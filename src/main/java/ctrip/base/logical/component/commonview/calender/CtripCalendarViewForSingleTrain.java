/*
 * Single-date calendar created from an arguments Bundle; its date selection and view setup are
 * those of the base single-date calendar.
 */
package ctrip.base.logical.component.commonview.calender;

import android.os.Bundle;

import ctrip.base.logical.component.commonview.calendardata.DateSelectedEvent;

public class CtripCalendarViewForSingleTrain extends CtripCalendarViewForSingle {
    public static CtripCalendarViewForSingleTrain newInstance(Bundle args) {
        CtripCalendarViewForSingleTrain fragment = new CtripCalendarViewForSingleTrain();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onDateSelected(DateSelectedEvent event) {
        super.onDateSelected(event);
    }

    @Override
    protected void initViews() {
        super.initViews();

    }

}
