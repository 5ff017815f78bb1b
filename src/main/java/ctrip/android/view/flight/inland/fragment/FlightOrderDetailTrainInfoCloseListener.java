/*
 * Handles the close button of the order detail dialog tagged tag_customer_view_1 by dismissing it
 * through the fragment.
 */
package ctrip.android.view.flight.inland.fragment;

import android.view.View;

import ctrip.base.core.util.ClickUtil;

class FlightOrderDetailTrainInfoCloseListener
        implements View.OnClickListener {
    final FlightOrderDetailFragment fragment;

    FlightOrderDetailTrainInfoCloseListener(FlightOrderDetailFragment paramFlightOrderDetailFragment) {
        fragment = paramFlightOrderDetailFragment;
    }

    @Override
    public void onClick(View paramView) {
        // Fast double taps are ignored, so one tap closes tag_customer_view_1 once.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Only this tag is closed; the dispatch variant closes tag_customer_view_2.
        this.fragment.dismissDialog("tag_customer_view_1");
    }
}
