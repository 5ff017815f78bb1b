package ctrip.android.fragment.dialog;

/**
 * Told that the button of a one-button (SINGLE) dialog was pressed, by the dialog's tag.
 */
public interface DialogButtonListener3 {
    void onSingleBtnClick(String tag);
}
