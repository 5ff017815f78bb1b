package ctrip.android.view.flight.checkin.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of a row of the check-in list: the flight, both ends, the tip, the passengers and the seat choice. */
class SeatSelectViewHolder {
    final android.widget.BaseAdapter adapter;
    TextView airlineFlightNo;
    TextView departAirport;
    TextView arriveAirport;
    TextView departCity;
    TextView arriveCity;
    TextView departTime;
    TextView arriveTime;
    TextView departDate;
    TextView arriveDate;
    TextView checkInTip;
    LinearLayout passengerContainer;
    View seatSelectLayout;
    LinearLayout passengerArea;

    SeatSelectViewHolder(android.widget.BaseAdapter adapter) {
        this.adapter = adapter;
    }
}
