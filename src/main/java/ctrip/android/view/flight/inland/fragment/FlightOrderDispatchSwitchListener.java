/*
 * Handles the dispatch switch. Turning it on logs an action code, shows the dispatch container,
 * creates the dispatch child fragment on first use, and refreshes the price and state. Turning it
 * off logs a close code, hides the container and refreshes the state. In both cases the order is
 * marked pending submit.
 */
package ctrip.android.view.flight.inland.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;

import ctrip.base.logical.util.CtripActionLogUtil;

class FlightOrderDispatchSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final FlightOrderFragment orderFragment;

    FlightOrderDispatchSwitchListener(FlightOrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean ischecked) {
        if (ischecked) {
            CtripActionLogUtil.logCode("c_open_payment");
            // Looks up an already added dispatch fragment by its tag, which separates a first
            // opening from a reopening.
            Fragment fragment = orderFragment.getChildFragmentManager().findFragmentByTag("DISPATCH_FRAGMENT");
            // The container is shown whether or not the
            // fragment already exists.
            orderFragment.dispatchContainer.setVisibility(View.VISIBLE);
            if (fragment == null) {
                if (orderFragment.dispatchModel != null) {
                    // A held dispatch model is moved into the view model and the fragment's own
                    // copy is cleared, so it is handed over only once.
                    orderFragment.orderViewModel.dispatchModel = orderFragment.dispatchModel;
                    orderFragment.dispatchModel = null;
                }
                orderFragment.showDispatchFragment(true);
                // The price is refreshed only when express is not selected.
                if (!orderFragment.isExpressSelected) {
                    orderFragment.refreshDispatchPrice();
                }
            } else {
                // An existing fragment always gets a price refresh, whatever the express
                // selection.
                orderFragment.refreshDispatchPrice();
            }
            orderFragment.refreshDispatchState();
        } else {
            CtripActionLogUtil.logCode("c_close_payment");
            // GONE, so the container takes no layout space.
            orderFragment.dispatchContainer.setVisibility(View.GONE);
            orderFragment.refreshDispatchState();
        }
        orderFragment.markPendingSubmit();
    }
}
