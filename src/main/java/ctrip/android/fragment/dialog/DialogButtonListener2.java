package ctrip.android.fragment.dialog;

/**
 * Told which button of a two-button (EXCUTE) dialog was pressed, by the dialog's tag.
 */
public interface DialogButtonListener2 {
    void onPositiveBtnClick(String tag);

    void onNegtiveBtnClick(String tag);
}
