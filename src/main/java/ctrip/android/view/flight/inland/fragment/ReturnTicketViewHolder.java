/*
 * Caches the title, remark and price text views of a row, together with the
 * FlightReturnTicketFragment that created it.
 */
package ctrip.android.view.flight.inland.fragment;

import android.widget.TextView;

class ReturnTicketViewHolder {
	final FlightReturnTicketFragment fragment;

	ReturnTicketViewHolder(FlightReturnTicketFragment fragment) {
		super();
		this.fragment = fragment;
	}

	TextView titleText;
	TextView remarkText;
	TextView priceText;

}
