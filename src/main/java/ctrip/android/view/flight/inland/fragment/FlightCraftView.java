/*
 * Shows one aircraft's details in a focusable LinearLayout. It inflates the flight_class_detail
 * layout and fills five text fields from the model, putting the same placeholder text in any field
 * whose value is empty. The inflated view is then added as the only child. Clicks on the whole
 * container go to the listener given through setOnClickeOutSpaceListener.
 */
package ctrip.android.view.flight.inland.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.common.model.FlightCraftViewModel;

public class FlightCraftView extends LinearLayout {

	public FlightCraftView(Context context, FlightCraftViewModel craftModel) {
		super(context);
		this.setFocusableInTouchMode(true);
		this.setFocusable(true);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootView = inflater
				.inflate(R.layout.flight_class_detail, null);
		TextView planeCodeText = (TextView) rootView
				.findViewById(R.id.f3_text_plane_code);
		TextView planeTypeName = (TextView) rootView
				.findViewById(R.id.f3_text_plane_type_name);
		TextView flightTypeText = (TextView) rootView
				.findViewById(R.id.f3_text_flight_type);
		TextView minTicketNumText = (TextView) rootView
				.findViewById(R.id.f3_text_min_ticket_num);
		TextView maxTicketNumText = (TextView) rootView
				.findViewById(R.id.f3_text_max_ticket_num);
		// When the model is null, the fields keep whatever text the layout defines, and the
		// inflated view is still added.
		if (craftModel != null) {
			setValueOrDefault(planeCodeText, craftModel.craftTypeCode);
			setValueOrDefault(planeTypeName, craftModel.craftName);
			setValueOrDefault(flightTypeText, craftModel.widthLv4Display);
			// A seat count of 0 counts as not obtained and shows the placeholder; any other value
			// gets the seat suffix, so 150 becomes "150座".
			if (craftModel.minSeatCount == 0) {
				setValueOrDefault(minTicketNumText, "(未获取到)");
			} else {
				setValueOrDefault(minTicketNumText, craftModel.minSeatCount
						+ "座");
			}
			if (craftModel.maxSeatCount == 0) {
				setValueOrDefault(maxTicketNumText, "(未获取到)");
			} else {
				setValueOrDefault(maxTicketNumText, craftModel.maxSeatCount
						+ "座");
			}
		}

		this.addView(rootView);
	}

	/**
	 * Every field goes through StringUtil.isEmpty here, so an empty value and a missing value show
	 * the same placeholder.
	 */
	private void setValueOrDefault(TextView textView, String value) {
		textView.setText(StringUtil.isEmpty(value) ? "(未获取到)" : value);
	}

	/**
	 * The listener is attached to this container itself, not to the inflated child.
	 */
	public void setOnClickeOutSpaceListener(OnClickListener l) {
		this.setOnClickListener(l);
	}

}
