/*
 * Holds the views of one journey row. FlightChangeJourneyAdapter.getView fills it once when it
 * inflates the row and keeps it in the row's tag. The fields ending in 2 show the flight a change
 * was requested to.
 */
package ctrip.android.view.flight.inland.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class JourneyViewHolder
{

    TextView journeyTime;
    TextView journeyInfo;
    TextView changeButton;
    TextView changeCondition;
    ImageView changeAirlineLogo;
    TextView changePassengerNames;
    View changedPassengersLayout;
    TextView journeyTime2;
    ImageView changeAirlineLogo2;
    TextView journeyInfo2;
    final FlightChangeJourneyAdapter adapter;
    TextView journeyNumber;
    TextView departArriveView;

    JourneyViewHolder(FlightChangeJourneyAdapter flightchangejourneyadapter)
    {
        adapter = flightchangejourneyadapter;
    }
}
