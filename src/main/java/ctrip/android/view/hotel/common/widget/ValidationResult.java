package ctrip.android.view.hotel.common.widget;

/**
 * The outcome of one name rule: passed, or the field (key) that failed and the message to show.
 */
public class ValidationResult {
    public final boolean passed;
    public final String key;
    public final String message;

    public ValidationResult(boolean passed, String key, String message) {
        this.passed = passed;
        this.key = key;
        this.message = message;
    }

    static ValidationResult pass() {
        return new ValidationResult(true, "", "");
    }
}
