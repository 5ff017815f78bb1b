/*
 * Shows a compact flight summary: date with weekday, departure time, and a route built from
 * airport short names and terminals. bindSingleSegment reads the first segment. bindRoundTrip
 * needs a two-segment trip and joins the first segment's departure to the second segment's
 * arrival. Both then set the first row's height to 42 dp, converted to pixels by DensityUtil.
 */
package ctrip.android.view.flight.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.foundation.util.DensityUtil;
import ctrip.sender.flight.inland.model.FlightDetailViewModel;
import ctrip.sender.flight.inland.model.FlightSegmentDetailViewModel;

/**
 * 
 * 机票Segment View
 *
 */
public class FlightSingleInfoBar extends LinearLayout{
	/******* View Outlets Start **************/
	private View firstParent;
	private TextView dateText;
	private TextView departTimeText;
	private TextView terminalText;
	
	
	private View secondParent;
	private TextView date2Text;
	private TextView departTime2Text;
	private TextView terminal2Text;
	/******* View Outlets End **************/
	
	private Context context;

	public FlightSingleInfoBar(Context context) {
		this(context, null);
	}

	public FlightSingleInfoBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Vertical orientation is set before inflating, so the inflated rows stack top to bottom.
		setOrientation(VERTICAL);
		initViews();
	}

	private void initViews() {
		LayoutInflater infalater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true the rows are added under this bar, and the returned view is the
		// bar itself.
		View view = infalater.inflate(R.layout.flight_single_info_view,this, true);
		firstParent = view.findViewById(R.id.flight_first_parent);
		dateText = (TextView) view.findViewById(R.id.flight_date);
		departTimeText = (TextView) view.findViewById(R.id.flight_departtime);
		terminalText = (TextView) view.findViewById(R.id.flight_terminal);
		
		secondParent = view.findViewById(R.id.flight_second_parent);
		date2Text = (TextView) view.findViewById(R.id.flight_date2);
		departTime2Text = (TextView) view.findViewById(R.id.flight_departtime2);
		terminal2Text = (TextView) view.findViewById(R.id.flight_terminal2);
	}

	public void bindSingleSegment(FlightDetailViewModel model ) {
		// A null model leaves the bar unchanged; otherwise flightSegmentList must hold at least
		// one segment.
		if (model != null) {
			FlightSegmentDetailViewModel item = model.flightSegmentList.get(0);
			dateText.setText(item.departureDate4Display+" "+item.departureWeek4Display);
			departTimeText.setText(item.departureTime4Display);
			// For example, short names "A" and "B" with terminals "T1" and "T2" give "AT1-BT2".
			terminalText.setText(item.departureAirportShortName+item.departureTerminal4Display+"-"+item.arrivalAirportShortName+item.arrivalTerminal4Display);
			
			int secondParentHeight = DensityUtil.dipToPixel(42.0F);
			// firstParent already has layout params from this bar, since inflation attached it;
			// setLayoutParams applies the new height.
			ViewGroup.LayoutParams params = firstParent.getLayoutParams();
			params.height = secondParentHeight;
			firstParent.setLayoutParams(params);
		}
	}
	
	public void bindRoundTrip(FlightDetailViewModel model ) {
		// Any list size other than exactly two leaves the bar unchanged.
		if (model != null && model.flightSegmentList.size() == 2) {
			FlightSegmentDetailViewModel item = model.flightSegmentList.get(0);
			FlightSegmentDetailViewModel item2 = model.flightSegmentList.get(1);
			dateText.setText(item.departureDate4Display+" "+item.departureWeek4Display);
			departTimeText.setText(item.departureTime4Display);
			// The route runs from the first segment's departure to the second segment's arrival.
			// For example, "A"+"T1" and "C"+"T3" give "AT1-CT3".
			terminalText.setText(item.departureAirportShortName+item.departureTerminal4Display+"-"+item2.arrivalAirportShortName+item2.arrivalTerminal4Display);
			int secondParentHeight = DensityUtil.dipToPixel(42.0F);
			ViewGroup.LayoutParams params = firstParent.getLayoutParams();
			params.height = secondParentHeight;
			firstParent.setLayoutParams(params);
		}
	}
}
