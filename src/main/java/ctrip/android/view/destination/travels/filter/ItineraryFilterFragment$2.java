package ctrip.android.view.destination.travels.filter;

import android.view.View;

import ctrip.android.view.destination.util.ActionLogger;
import ctrip.base.logical.component.widget.CtripTitleView;

/**
 * Title button: resets the model to its defaults, then refreshes the bars so their text matches
 * the model again.
 */
class ItineraryFilterFragment$2 implements CtripTitleView.OnTitleClickListener {
	final ItineraryFilterFragment fragment;

	ItineraryFilterFragment$2(ItineraryFilterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onButtonClick(View v) {
		ActionLogger.logAction("c_default");
		fragment.filterModel.reset();
		fragment.refreshInfoBars();
	}
}
