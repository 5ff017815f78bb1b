/*
 * Callback that receives a selected date range as its start and end calendars.
 */
package ctrip.base.logical.component.commonview.calender;

import java.util.Calendar;

public interface DateRangeListener {
    void onDateRangeSelected(Calendar start, Calendar end);
}
