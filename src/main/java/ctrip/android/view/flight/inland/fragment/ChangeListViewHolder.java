/*
 * Holds the text and logo views of one flight-change row, so FlightChangeListAdapter.getView finds
 * them once per inflated row and reuses them through the view's tag.
 */
package ctrip.android.view.flight.inland.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class ChangeListViewHolder
{

    TextView arriveTime;
    ImageView airlineLogo;
    TextView craft;
    TextView currency;
    TextView departArriveAirport;
    TextView departTime;
    TextView flightClass;
    TextView flightInfo;
    TextView passengerNumber;
    TextView price;
    TextView standPrice;
    TextView ticketCount;
    final FlightChangeListAdapter adapter;

    ChangeListViewHolder(FlightChangeListAdapter flightchangelistadapter)
    {
        adapter = flightchangelistadapter;
    }
}
