package ctrip.android.view.flight.common.util;

/**
 * A countdown view told of each tick of {@link TimeTickerManager}.
 */
public interface TimeTickListener {
    void onTick(long millis);
}
