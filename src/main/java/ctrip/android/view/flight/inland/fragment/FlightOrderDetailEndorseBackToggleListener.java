/*
 * Click handler that flips the selected state of the fragment's endorse-back label and shows or
 * hides the endorse-back layout to match. Opening it also collapses the reverse endorse-back
 * section and logs an action code.
 */
package ctrip.android.view.flight.inland.fragment;

import android.view.View;

import ctrip.base.logical.util.CtripActionLogUtil;

class FlightOrderDetailEndorseBackToggleListener
        implements View.OnClickListener {
    final FlightOrderDetailFragment fragment;

    FlightOrderDetailEndorseBackToggleListener(FlightOrderDetailFragment paramFlightOrderDetailFragment) {
        fragment = paramFlightOrderDetailFragment;
    }

    @Override
    public void onClick(View paramView) {
        // The label's selected state is the single source of truth: it is flipped first, and the
        // layout's visibility is then derived from it.
        this.fragment.endorseBackLabel.setSelected(!this.fragment.endorseBackLabel.isSelected());
        int i;
        if (this.fragment.endorseBackLabel.isSelected()) {
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        // The reverse section is closed only when this one opens, and only if both of its views
        // exist. Closing this section leaves the reverse section as it is.
        if ((i == View.VISIBLE) && (this.fragment.reverseEndorseBackLayout != null) && (this.fragment.reverseEndorseBackLabel != null)) {
            this.fragment.reverseEndorseBackLabel.setSelected(false);
            this.fragment.reverseEndorseBackLayout.setVisibility(View.GONE);
        }
        this.fragment.endorseBackLayout.setVisibility(i);
        if (i == View.VISIBLE) {
            CtripActionLogUtil.logCode("c_change_flight ");
        }
    }
}
