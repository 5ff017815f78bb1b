package ctrip.android.view.hotel.inland.list2;

/**
 * Told of the row picked in a selection list; returns whether it handled the pick.
 */
public interface ResultCallback {
    boolean onItemSelected(SelectionResult selectionResult);
}
