/*
 * Caches the widget references of one flight row so they are looked up once per inflated view
 * instead of on every bind. FlightListAdapter creates it with itself, fills each field through
 * findViewHolderViews, stores it as the row view's tag, and reads it back from the tag when the
 * list hands that view in again.
 */
package ctrip.android.view.flight.inland.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FlightItemViewHolder {
    TextView delayInfo;
    View specialClassLayout;
    TextView specialClassType;
    TextView specialClassPrice;
    ImageView flightRailFirstImage;
    ImageView flightRailSecondImage;
    TextView flightRailTransfer;
    TextView departureTimeView;
    TextView arrivalTimeView;
    View flightRailParent;
    TextView phoneReservedTag;
    TextView returnCashTag;
    TextView totalPrice;
    ImageView limitedTimeTag;
    TextView departureAirport;
    TextView arrivalAirport;
    RelativeLayout flightArrowParent;
    ImageView flightArrow;
    TextView stopAirport;
    TextView flightClassName;
    TextView flightDiscount;
    TextView flightRailFlag;
    View airlineLayoutParent;
    ImageView airlineLogo;
    TextView airlineFlightInfo;
    TextView spaceLine;
    TextView craftInfo;
    TextView comfortInfo;
    TextView inwaitingTag;
    TextView ticketCount;
    TextView huixuanTag;
    TextView youthTag;
    View delayLayoutParent;
    /**
     * Set only by the constructor; the view fields stay null until findViewHolderViews runs on
     * this holder.
     */
    final FlightListAdapter adapter;

    FlightItemViewHolder(FlightListAdapter adapter) {
        this.adapter = adapter;
    }
}
