/*
 * Click handler with the same logic as the price summary handler. It flips the endorse-back label,
 * shows or hides the endorse-back container to match, and collapses the reverse section when
 * opening.
 */
package ctrip.android.view.flight.inland.fragment;

import android.view.View;

import ctrip.base.logical.util.CtripActionLogUtil;

class FlightOrderDetailTrainPriceSummaryEndorseBackListener
        implements View.OnClickListener {
    final FlightOrderDetailFragment fragment;

    FlightOrderDetailTrainPriceSummaryEndorseBackListener(FlightOrderDetailFragment paramFlightOrderDetailFragment) {
        fragment = paramFlightOrderDetailFragment;
    }

    @Override
    public void onClick(View paramView) {
        this.fragment.endorseBackLabel.setSelected(!this.fragment.endorseBackLabel.isSelected());
        int i;
        if (this.fragment.endorseBackLabel.isSelected()) {
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        // The reverse section is collapsed only on opening, and only when both of its views exist.
        // On closing, only the container is hidden.
        if ((i == View.VISIBLE) && (this.fragment.reverseEndorseBackLayout != null) && (this.fragment.reverseEndorseBackLabel != null)) {
            this.fragment.reverseEndorseBackLabel.setSelected(false);
            this.fragment.reverseEndorseBackLayout.setVisibility(View.GONE);
        }
        this.fragment.endorseBackContainer.setVisibility(i);
        // An action code is logged on opening only, matching the other endorse-back handlers.
        if (i == View.VISIBLE) {
            CtripActionLogUtil.logCode("c_change_flight ");
        }
    }
}
