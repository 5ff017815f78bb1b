package ctrip.android.fragment.dialog;

/**
 * Told that a dialog was cancelled (back key or a touch outside) and that it went away, by the
 * dialog's tag.
 */
public interface DialogCancelListener {
    default void onDownloadCancelled(String tag) {
    }

    default void onDownloadDialogDismissed(String tag) {
    }
}
