package ctrip.android.view.flight.common.widget;

/**
 * Gives the text a FlightRangeSeekBar shows for a value.
 */
public interface RangeSeekBarTextFormatListener<T extends Number> {
	String format(T value);
}
