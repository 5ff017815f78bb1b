package ctrip.base.logical.component.widget;

/**
 * A tap on the date of the flight list's date strip (opens the calendar).
 */
public interface DateClickListener {
    void onDateClick();
}
