package ctrip.android.view.view;

/**
 * Told which channel of the share list was picked (its index in the list).
 */
public interface ShareItemListener {

    void handleDialogClick(int type);
}
