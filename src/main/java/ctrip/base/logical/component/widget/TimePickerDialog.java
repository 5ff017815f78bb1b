/*
 * Wraps the caller's listener in a RangeListener that the system dialog calls on confirm. The
 * picked time becomes minutes since midnight, is cut down to the step, clamped to the range, and
 * only then forwarded. setTimeRange writes into that same RangeListener, so the range takes effect
 * whenever it is set before the user confirms.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.widget.TimePicker;

/**
 * The system time picker whose result is taken down to a step of minutes and kept within a range
 * of times (HHmm).
 */
public class TimePickerDialog extends android.app.TimePickerDialog {
    private final RangeListener rangeListener;

    public TimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute, int stepMinutes, boolean is24HourView) {
        // The wrapper is built here so the private constructor can both pass it to the system
        // dialog and keep it for setTimeRange.
        this(context, new RangeListener(listener, stepMinutes), hourOfDay, minute, is24HourView);
    }

    private TimePickerDialog(Context context, RangeListener rangeListener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, rangeListener, hourOfDay, minute, is24HourView);
        this.rangeListener = rangeListener;
    }

    /** the earliest and latest time that can be picked; an empty end leaves that side open */
    public void setTimeRange(String minTime, String maxTime) {
        rangeListener.minTime = minTime;
        rangeListener.maxTime = maxTime;
    }

    private static class RangeListener implements OnTimeSetListener {
        private final OnTimeSetListener target;
        private final int stepMinutes;
        String minTime = "";
        String maxTime = "";

        RangeListener(OnTimeSetListener target, int stepMinutes) {
            this.target = target;
            this.stepMinutes = stepMinutes;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            int minutes = hourOfDay * 60 + minute;
            if (stepMinutes > 0) {
                // 14:37 with a step of 15 is 877 minutes, minus 877%15=7, giving 870, which is
                // 14:30; a step of 0 or less leaves the time as picked.
                minutes -= minutes % stepMinutes;
            }
            // Clamping to the minimum happens before the maximum, so if the minimum is later than
            // the maximum, the maximum wins; with a minimum of "0900" (540), 08:10 becomes 09:00.
            minutes = Math.max(minutes, toMinutes(minTime, 0));
            minutes = Math.min(minutes, toMinutes(maxTime, 24 * 60 - 1));
            if (target != null) {
                target.onTimeSet(view, minutes / 60, minutes % 60);
            }
        }

        private static int toMinutes(String time, int fallback) {
            // Null or fewer than three characters leaves that side open, at 0 or 23:59. "930"
            // parses to 930 and becomes 9*60+30=570. A longer text that is not a number throws
            // NumberFormatException.
            if (time == null || time.length() < 3) {
                return fallback;
            }
            int value = Integer.parseInt(time);
            return value / 100 * 60 + value % 100;
        }
    }
}
