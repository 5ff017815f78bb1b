package ctrip.android.view.destination.travels.filter;

import android.view.View;

import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.youth.R;

/**
 * Handles clicks on the info bars by view id. It logs an action code and then opens the matching
 * picker. Any other id is ignored.
 */
class ItineraryFilterFragment$1 implements View.OnClickListener {

	final ItineraryFilterFragment fragment;

	ItineraryFilterFragment$1(ItineraryFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.infobarDuration:
			ActionLogger.logAction("c_day");
			fragment.showDurationPicker();
			break;

		case R.id.infobarMonth:
			ActionLogger.logAction("c_time");
			fragment.showMonthPicker();
			break;

		case R.id.infoBarFriend:
			ActionLogger.logAction("c_who");
			fragment.showFriendPicker();
			break;

		case R.id.infoBarType:
			ActionLogger.logAction("c_type");
			fragment.showTypePicker();
			break;

		default:
			break;
		}
	}

}
