package ctrip.android.view.flight.common.view;

/** Told when a wheel's current item changes. */
public interface OnWheelChangedListener {
    void onWheelChanged(CtripWheelView wheel, int oldValue, int newValue);
}
