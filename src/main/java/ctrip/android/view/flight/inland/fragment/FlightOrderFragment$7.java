/*
 * On a dispatch refresh request, asks the fragment's view model to fetch extra dispatch info, and
 * does nothing while that view model is still null.
 */
package ctrip.android.view.flight.inland.fragment;

import ctrip.base.logical.component.commonview.dispatch.DispatchRefreshListener;

class FlightOrderFragment$7 implements DispatchRefreshListener {

    final FlightOrderFragment orderFragment;

    FlightOrderFragment$7(FlightOrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onDispatchRefresh() {
        if (orderFragment.orderViewModel != null)
            orderFragment.orderViewModel.getExtraDispatchInfo();
    }
}
