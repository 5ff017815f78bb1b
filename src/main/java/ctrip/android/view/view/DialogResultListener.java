package ctrip.android.view.view;

/**
 * Told which entry of a choice dialog was picked (its index).
 */
public interface DialogResultListener {

    void onItemSelected(int index);
}
