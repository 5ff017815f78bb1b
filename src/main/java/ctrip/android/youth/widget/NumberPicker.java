/*
 * Extends the platform picker with a shared formatter that pads values to two digits and a
 * listener setter that hands callers this subclass instead of the platform type.
 */
package ctrip.android.youth.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform number picker, with a two-digit formatter and a change listener that reports this
 * picker.
 */
public class NumberPicker extends android.widget.NumberPicker {

    /** shows 1 as "01" */
    public static final Formatter FORMATTER = new Formatter() {
        @Override
        public String format(int value) {
            // Pads to at least two digits: 7 becomes "07", 12 stays "12" and 123 stays "123".
            return String.format("%02d", value);
        }
    };

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(final ctrip.android.youth.widget.OnValueChangeListener listener) {
        // The platform listener is wrapped so callers receive this class; passing null clears any
        // listener set before.
        super.setOnValueChangedListener(listener == null ? null : new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChanged(NumberPicker.this, oldVal, newVal);
            }
        });
    }
}
