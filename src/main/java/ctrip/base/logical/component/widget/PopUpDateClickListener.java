package ctrip.base.logical.component.widget;

/**
 * A step of the flight list's date strip to the previous or next day: the new dates (yyyyMMdd).
 */
public interface PopUpDateClickListener {
    void onPopUpDateClick(String departDate, String returnDate);
}
