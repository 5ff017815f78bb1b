package ctrip.base.logical.component.commonview.pay;

/**
 * A field of the card payment that is missing or wrong: its error type (11 CVV, 13 and 20 card
 * number, 14 holder name, 15 date, 16 ID type, 17 ID number, 18 verify code, 19 phone), the
 * message and whether it is shown in a dialog rather than a toast.
 */
public class PayValidateError {
    public int errorType;
    public int messageResId;
    public boolean showAlert;

    public PayValidateError(int errorType, int messageResId, boolean showAlert) {
        this.errorType = errorType;
        this.messageResId = messageResId;
        this.showAlert = showAlert;
    }
}
