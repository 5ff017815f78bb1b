/*
 * Holds the views of one two-leg itinerary row so its adapter can look them up once and refill
 * them on reuse; the leg fields come in pairs, one without and one with the suffix 2, while the
 * fare fields are single.
 */
package ctrip.android.view.flight.list;

import android.widget.TextView;

import ctrip.base.logical.component.widget.CtripTextView;

/**
 * 两程航班列表项ViewHolder: the views of both legs and of the fare of an itinerary row.
 */
class ItineraryViewHolder {

    /**
     * The adapter that made this holder; it is set once in the constructor and is final, so it
     * cannot change.
     */
    final FlightItineraryAdapter adapter;

    TextView departTime;
    TextView departTime2;
    TextView arriveTime;
    TextView arriveTime2;
    TextView departAirport;
    TextView departAirport2;
    TextView arriveAirport;
    TextView arriveAirport2;
    CtripTextView airlineFlightInfo;
    CtripTextView airlineFlightInfo2;
    TextView comfortInfo;
    TextView comfortInfo2;
    TextView craftInfo;
    TextView craftInfo2;
    TextView spaceLine;
    TextView spaceLine2;
    TextView classInfo;
    TextView classInfo2;
    /**
     * The fare and tag views below belong to the whole itinerary, so they have no second copy.
     */
    TextView discount;
    TextView totalPrice;
    TextView count;
    TextView returnCashTag;
    TextView phoneReservedTag;
    TextView stopCity;

    /**
     * Only the adapter is set here, and every view field stays null until the adapter assigns it.
     */
    ItineraryViewHolder(FlightItineraryAdapter adapter) {
        this.adapter = adapter;
    }
}
