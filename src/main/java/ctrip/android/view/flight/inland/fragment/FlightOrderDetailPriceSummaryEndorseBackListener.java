/*
 * Click handler that flips the endorse-back label's selected state and shows or hides the
 * endorse-back container, not the endorse-back layout, to match. Opening it closes the reverse
 * endorse-back section when both of its views exist, and it logs an action code.
 */
package ctrip.android.view.flight.inland.fragment;

import android.view.View;

import ctrip.base.logical.util.CtripActionLogUtil;

class FlightOrderDetailPriceSummaryEndorseBackListener
        implements View.OnClickListener {
    final FlightOrderDetailFragment fragment;

    FlightOrderDetailPriceSummaryEndorseBackListener(FlightOrderDetailFragment paramFlightOrderDetailFragment) {
        fragment = paramFlightOrderDetailFragment;
    }

    @Override
    public void onClick(View paramView) {
        // The selected state is flipped first, and the container's visibility then follows it:
        // selected means VISIBLE, unselected means GONE.
        this.fragment.endorseBackLabel.setSelected(!this.fragment.endorseBackLabel.isSelected());
        int i;
        if (this.fragment.endorseBackLabel.isSelected()) {
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        // Closing this container leaves the reverse section untouched. Only opening it forces the
        // reverse label off and hides the reverse layout.
        if ((i == View.VISIBLE) && (this.fragment.reverseEndorseBackLayout != null) && (this.fragment.reverseEndorseBackLabel != null)) {
            this.fragment.reverseEndorseBackLabel.setSelected(false);
            this.fragment.reverseEndorseBackLayout.setVisibility(View.GONE);
        }
        this.fragment.endorseBackContainer.setVisibility(i);
        if (i == View.VISIBLE) {
            CtripActionLogUtil.logCode("c_change_flight ");
        }
    }
}
