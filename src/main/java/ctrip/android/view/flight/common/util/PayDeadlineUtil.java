package ctrip.android.view.flight.common.util;

import ctrip.foundation.util.DateUtil;

import java.util.Calendar;

/** When an order must be paid by: the given time plus the minutes left, as the page writes a time. */
public class PayDeadlineUtil {
    public static String getDeadline(Calendar from, int minutesLeft) {
        Calendar deadline = (Calendar) from.clone();
        deadline.add(Calendar.MINUTE, minutesLeft);
        return DateUtil.formatCalendar(deadline, 5);
    }
}
