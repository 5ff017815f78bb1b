/*
 * Click handler for a flight's seat-select area. It logs an action code and passes that flight's
 * model to the adapter fragment's goToSeatChoose.
 */
package ctrip.android.view.flight.checkin.fragment;

import ctrip.base.logical.util.CtripActionLogUtil;

class SeatItemClickListener implements android.view.View.OnClickListener
{
    SeatItemClickListener(final ctrip.android.view.flight.checkin.fragment.SeatSelectListAdapter paramSeatSelectListAdapter, final ctrip.sender.flight.checkin.model.FlightCheckInInformationViewModel paramFlightCheckInInformationViewModel)
    {
        super();
        adapter = paramSeatSelectListAdapter;
        model = paramFlightCheckInInformationViewModel;
    }

    @Override
    public void onClick(final android.view.View paramView)
    {
        CtripActionLogUtil.logCode("c_order_seat");
        // A new listener is built on each bind, so the model is the one bound to the row when it
        // was last shown.
        adapter.fragment.goToSeatChoose(model);
    }

    private final ctrip.sender.flight.checkin.model.FlightCheckInInformationViewModel model;
    private final ctrip.android.view.flight.checkin.fragment.SeatSelectListAdapter adapter;
}
