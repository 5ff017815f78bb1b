package ctrip.android.view.destination.travels.filter;

import android.view.View;

import ctrip.android.view.destination.util.ActionLogger;

/**
 * OK button: logs the action, then hands the result back and closes the screen.
 */
class ItineraryFilterFragment$3 implements View.OnClickListener {
	final ItineraryFilterFragment fragment;

	ItineraryFilterFragment$3(ItineraryFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ActionLogger.logAction("c_yes");
		fragment.confirmFilter();
	}
}
