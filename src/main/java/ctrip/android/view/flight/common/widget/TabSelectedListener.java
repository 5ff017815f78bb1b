package ctrip.android.view.flight.common.widget;

/**
 * Told which tab of a CtripFlightRadioGroup was chosen (0, 1 or 2).
 */
public interface TabSelectedListener {
	void onTabSelected(int index);
}
