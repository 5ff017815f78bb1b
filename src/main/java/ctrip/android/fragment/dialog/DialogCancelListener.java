package ctrip.android.fragment.dialog;

/**
 * Told that a dialog was cancelled (back key or a touch outside) and that it went away, by the
 * dialog's tag.
 */
public interface DialogCancelListener {
    void onDownloadCancelled(String tag);

    void onDownloadDialogDismissed(String tag);
}
