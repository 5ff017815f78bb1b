package ctrip.android.fragment.dialog;

/**
 * Run when the positive button of the one dialog it is set on is pressed.
 */
public interface DialogDismissCallback {
    void onCallBack();
}
