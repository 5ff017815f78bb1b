/*
 * Single-date calendar with the base date bounds, title handling and price loading, created from
 * an arguments Bundle.
 */
package ctrip.base.logical.component.commonview.calender;

import android.os.Bundle;

import ctrip.base.logical.component.commonview.calendardata.DateSelectedEvent;
import ctrip.foundation.util.StringUtil;

public class CtripCalendarViewForSingleSchedule extends CtripCalendarViewForSingle {
    public static CtripCalendarViewForSingleSchedule newInstance(Bundle args) {
        CtripCalendarViewForSingleSchedule fragment = new CtripCalendarViewForSingleSchedule();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Selection runs entirely through the base handler.
     */
    @Override
    protected void onDateSelected(DateSelectedEvent event) {
        super.onDateSelected(event);
        if (!StringUtil.isEmpty(codeTitle)) {
        }
    }
}
