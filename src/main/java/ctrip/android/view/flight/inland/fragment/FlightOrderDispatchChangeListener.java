/*
 * Passes change events from the shared dispatch component to the order fragment. No data is
 * carried with them.
 */
package ctrip.android.view.flight.inland.fragment;

import ctrip.base.logical.component.commonview.dispatch.DispatchChangeListener;

class FlightOrderDispatchChangeListener implements DispatchChangeListener {

    /**
     * This is fixed at construction, so every event goes to this one fragment.
     */
    final FlightOrderFragment orderFragment;

    FlightOrderDispatchChangeListener(FlightOrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onDispatchChanged() {
        // Any dispatch change only re-evaluates the dispatch state.
        orderFragment.refreshDispatchState();
    }
}
