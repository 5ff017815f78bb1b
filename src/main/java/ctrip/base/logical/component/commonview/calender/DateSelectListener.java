/*
 * Callback that receives one selected date as a Calendar.
 */
package ctrip.base.logical.component.commonview.calender;

import java.util.Calendar;

public interface DateSelectListener {
    public void onDateSelected(Calendar date);
}
