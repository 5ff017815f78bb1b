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
        // Mirrors the forward toggle. endorseBackLabel and endorseBackLayout are used without null
        // checks, so they must exist.
        this.fragment.reverseEndorseBackLabel.setSelected(!this.fragment.reverseEndorseBackLabel.isSelected());
        // 0 = VISIBLE, 8 = GONE
        int i;
        if (this.fragment.reverseEndorseBackLabel.isSelected()) {
            i = 0;
        } else {
            i = 8;
        }
        if (i == 0) {
            this.fragment.endorseBackLabel.setSelected(false);
            this.fragment.endorseBackLayout.setVisibility(8);
        }
        this.fragment.reverseEndorseBackLayout.setVisibility(i);
        // Logged only when opening, with the same code as the forward panel.
        if (i == 0) {
            CtripActionLogUtil.logCode("c_change_flight ");
        }
    }
}
