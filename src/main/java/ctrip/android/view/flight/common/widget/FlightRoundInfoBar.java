package ctrip.android.view.flight.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.sender.flight.inland.model.FlightDetailViewModel;
import ctrip.sender.flight.inland.model.FlightSegmentDetailViewModel;

/**
 * The top bar of a round trip's fare page: the outbound flight on the first row, the return flight
 * on the second (date, departure time, airports of the first segment of each).
 */
public class FlightRoundInfoBar extends LinearLayout {
	private final TextView dateText, departTimeText, terminalText;
	private final View secondParent;
	private final TextView date2Text, departTime2Text, terminal2Text;

	public FlightRoundInfoBar(Context context) {
		this(context, null);
	}

	public FlightRoundInfoBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		View view = LayoutInflater.from(context).inflate(R.layout.flight_single_info_view, this, true);
		dateText = (TextView) view.findViewById(R.id.flight_date);
		departTimeText = (TextView) view.findViewById(R.id.flight_departtime);
		terminalText = (TextView) view.findViewById(R.id.flight_terminal);
		secondParent = view.findViewById(R.id.flight_second_parent);
		date2Text = (TextView) view.findViewById(R.id.flight_date2);
		departTime2Text = (TextView) view.findViewById(R.id.flight_departtime2);
		terminal2Text = (TextView) view.findViewById(R.id.flight_terminal2);
	}

	/** A leg with no segment leaves its row as it is; the second row shows only with a return leg. */
	public void setFlightDetails(FlightDetailViewModel goModel, FlightDetailViewModel backModel) {
		bindRow(goModel, dateText, departTimeText, terminalText);
		boolean hasBack = bindRow(backModel, date2Text, departTime2Text, terminal2Text);
		secondParent.setVisibility(hasBack ? View.VISIBLE : View.GONE);
	}

	private static boolean bindRow(FlightDetailViewModel model, TextView date, TextView time, TextView route) {
		if (model == null || model.flightSegmentList == null || model.flightSegmentList.isEmpty()) {
			return false;
		}
		FlightSegmentDetailViewModel first = model.flightSegmentList.get(0);
		FlightSegmentDetailViewModel last = model.flightSegmentList.get(model.flightSegmentList.size() - 1);
		date.setText(first.departureDate4Display + " " + first.departureWeek4Display);
		time.setText(first.departureTime4Display);
		route.setText(first.departureAirportShortName + first.departureTerminal4Display + "-" + last.arrivalAirportShortName + last.arrivalTerminal4Display);
		return true;
	}
}
