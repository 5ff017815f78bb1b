package ctrip.android.view.flight.common.widget;

/**
 * Told the values a FlightRangeSeekBar holds once the user lets go of a thumb.
 */
public interface RangeSeekBarChangeListener<T extends Number> {
	void onRangeSeekBarValuesChanged(FlightRangeSeekBar<?> bar, T minValue, T maxValue);
}
