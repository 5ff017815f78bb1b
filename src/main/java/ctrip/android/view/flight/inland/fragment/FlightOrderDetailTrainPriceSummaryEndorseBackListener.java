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
        // Same toggle on endorseBackContainer. The label's new selected state decides visibility.
        // Opening it closes the reverse panel when those views exist.
        this.fragment.endorseBackLabel.setSelected(!this.fragment.endorseBackLabel.isSelected());
        // 0 = VISIBLE, 8 = GONE
        int i;
        if (this.fragment.endorseBackLabel.isSelected()) {
            i = 0;
        } else {
            i = 8;
        }
        if ((i == 0) && (this.fragment.reverseEndorseBackLayout != null) && (this.fragment.reverseEndorseBackLabel != null)) {
            this.fragment.reverseEndorseBackLabel.setSelected(false);
            this.fragment.reverseEndorseBackLayout.setVisibility(8);
        }
        this.fragment.endorseBackContainer.setVisibility(i);
        // The click is logged only when the container opens.
        if (i == 0) {
            CtripActionLogUtil.logCode("c_change_flight ");
        }
    }
}
