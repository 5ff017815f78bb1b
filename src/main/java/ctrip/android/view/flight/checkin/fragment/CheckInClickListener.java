/*
 * Click handler for the check-in button on one passenger row. It logs an action code and passes
 * the flight model and passenger to the adapter fragment's goToCheckInInfo.
 */
package ctrip.android.view.flight.checkin.fragment;

import ctrip.base.logical.util.CtripActionLogUtil;

class CheckInClickListener implements android.view.View.OnClickListener
{
    CheckInClickListener(final ctrip.android.view.flight.checkin.fragment.SeatSelectListAdapter paramSeatSelectListAdapter, final ctrip.sender.flight.checkin.model.FlightCheckInInformationViewModel paramFlightCheckInInformationViewModel, final ctrip.sender.flight.checkin.model.FlightCheckInPassengerInformationViewModel paramFlightCheckInPassengerInformationViewModel)
    {
        super();
        adapter = paramSeatSelectListAdapter;
        model = paramFlightCheckInInformationViewModel;
        passenger = paramFlightCheckInPassengerInformationViewModel;
    }

    @Override
    public void onClick(final android.view.View paramView)
    {
        CtripActionLogUtil.logCode("c_checkin");
        // The flight and passenger captured at bind time are passed, not looked up again, so a
        // click acts on the row as it was when the listener was attached.
        adapter.fragment.goToCheckInInfo(model, passenger);
    }

    private final ctrip.sender.flight.checkin.model.FlightCheckInPassengerInformationViewModel passenger;
    private final ctrip.sender.flight.checkin.model.FlightCheckInInformationViewModel model;
    private final ctrip.android.view.flight.checkin.fragment.SeatSelectListAdapter adapter;
}
