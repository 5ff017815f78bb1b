/*
 * Plain holder for the child views of one confirm-list row, filled once at inflation and reused
 * through the row's tag.
 */
package ctrip.android.view.flight.checkin.fragment;

class FlightConfirmViewHolder
{
    android.widget.TextView departDate;
    android.widget.TextView airlineName;
    android.widget.TextView flightNo;
    android.widget.TextView departAirport;
    android.widget.TextView arriveAirport;
    android.widget.TextView departTime;
    android.widget.LinearLayout reasonLayout;
    android.widget.TextView reasonText;
    android.view.View arrowView;
}
