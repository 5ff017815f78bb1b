package ctrip.android.view.flight.common.view;

/**
 * What FlightPriceDetailSubmitView tells its page when its price detail panel opens, so the page
 * can fill in the current price items.
 */
public interface PriceDetailListener {

    default void onPriceDetailShow() {
    }
}
