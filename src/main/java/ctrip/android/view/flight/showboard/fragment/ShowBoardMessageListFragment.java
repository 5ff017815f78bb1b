/*
 * Shows the messages for one followed flight: it reads the FocusFlightModel stored under
 * "message_showboard_model", loads that flight's messages through FlightDBUtils into the messages
 * field, marks them read, and backs the list with a MessageListAdapter that receives this
 * fragment.
 */
package ctrip.android.view.flight.showboard.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.youth.R;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.flight.model.FocusFlightModel;
import ctrip.business.viewmodel.FocusFlightMessageModel;

import java.util.ArrayList;

public class ShowBoardMessageListFragment extends CtripBaseFragmentV2 {
	ArrayList<FocusFlightMessageModel> messages = new ArrayList<FocusFlightMessageModel>();
	private FocusFlightModel focusModel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		PageCode = "flight_board_message";
		Bundle args = getArguments();
		focusModel = (FocusFlightModel) args
				.getSerializable("message_showboard_model");
		if (focusModel != null) {
			// Messages are loaded before being marked read; without a model the list stays empty.
			messages = FlightDBUtils
					.focusMessageListGetAllListByFocusFlight(focusModel);
			FlightDBUtils.focusMessageListUpdatetoRead(focusModel);
		}
		View messageView = inflater.inflate(
				R.layout.showboard_message_list_layout, null);
		ListView listview = (ListView) messageView
				.findViewById(R.id.showboard_message_list);
		listview.setAdapter(new MessageListAdapter(this));
		return messageView;
	}

}
