/*
 * Title-bar click listener for the order detail fragment: it runs the base button handling first,
 * then calls goHome(0) on the fragment.
 */
package ctrip.android.view.flight.inland.fragment;

import android.view.View;

import ctrip.base.logical.component.widget.CtripTitleView;

class FlightOrderDetailFragment$1
        extends CtripTitleView.OnTitleClickListener {
    final FlightOrderDetailFragment fragment;

    FlightOrderDetailFragment$1(FlightOrderDetailFragment paramFlightOrderDetailFragment) {
        fragment = paramFlightOrderDetailFragment;
    }

    @Override
    public void onButtonClick(View paramView) {
        super.onButtonClick(paramView);
        fragment.goHome(0);
    }
}
