package ctrip.android.youth.widget;

/**
 * Told when a NumberPicker's value changes.
 */
public interface OnValueChangeListener {
    void onValueChanged(NumberPicker picker, int oldVal, int newVal);
}
