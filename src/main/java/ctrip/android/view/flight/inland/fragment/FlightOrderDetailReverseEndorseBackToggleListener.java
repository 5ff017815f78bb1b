/*
 * Click handler for the reverse endorse-back section: it flips the reverse label's selected state
 * and shows or hides the reverse layout to match. When opening, it first deselects the
 * endorse-back label and hides the endorse-back layout, then logs the shared action code.
 */
package ctrip.android.view.flight.inland.fragment;

import android.view.View;

import ctrip.base.logical.util.CtripActionLogUtil;

class FlightOrderDetailReverseEndorseBackToggleListener
        implements View.OnClickListener {
    final FlightOrderDetailFragment fragment;

    FlightOrderDetailReverseEndorseBackToggleListener(FlightOrderDetailFragment paramFlightOrderDetailFragment) {
        fragment = paramFlightOrderDetailFragment;
    }

    @Override
    public void onClick(View paramView) {
        this.fragment.reverseEndorseBackLabel.setSelected(!this.fragment.reverseEndorseBackLabel.isSelected());
        int i;
        if (this.fragment.reverseEndorseBackLabel.isSelected()) {
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        // endorseBackLabel and endorseBackLayout are used here without a null check, so both must
        // exist whenever the reverse section opens.
        if (i == View.VISIBLE) {
            this.fragment.endorseBackLabel.setSelected(false);
            this.fragment.endorseBackLayout.setVisibility(View.GONE);
        }
        this.fragment.reverseEndorseBackLayout.setVisibility(i);
        if (i == View.VISIBLE) {
            CtripActionLogUtil.logCode("c_change_flight ");
        }
    }
}
