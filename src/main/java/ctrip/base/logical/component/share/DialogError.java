package ctrip.base.logical.component.share;

/**
 * The sign-in page of a sharing platform could not be shown or failed.
 */
public class DialogError extends Exception {
    public DialogError(String message) {
        super(message);
    }
}
