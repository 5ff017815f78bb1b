package ctrip.android.view.flight.common.view;

/**
 * What FlightSpaceInfoView (the picked fare's summary on a booking page) tells its page: the
 * refund/change rules link or the change-cabin link was tapped.
 */
public interface SpaceInfoCallback {

    default void onReturnClick() {
    }

    default void onModifyClassClick() {
    }
}
