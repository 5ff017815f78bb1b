package ctrip.android.view.view;

/**
 * Told which entry of a choice dialog was picked (its index).
 */
public interface DialogResultListener {

    default void onItemSelected(int index) {
    }

    /** told when the dialog closes */
    default void onDialogDismiss() {
    }
}
