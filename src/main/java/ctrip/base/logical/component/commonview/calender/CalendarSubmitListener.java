/*
 * Callback that receives the chosen date, the midnight-order flag and a night count.
 */
package ctrip.base.logical.component.commonview.calender;

import java.util.Calendar;

public interface CalendarSubmitListener {
    public void onSubmit(Calendar date, boolean midOn, int nights);
}
