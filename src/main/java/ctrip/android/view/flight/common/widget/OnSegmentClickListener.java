package ctrip.android.view.flight.common.widget;

/**
 * Told which segment of a flight was tapped: 0 the first, 1 the second.
 */
public interface OnSegmentClickListener {
    void onClick(int clickNo);
}
