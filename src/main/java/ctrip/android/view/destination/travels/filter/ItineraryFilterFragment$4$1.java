package ctrip.android.view.destination.travels.filter;

import ctrip.android.view.destination.travels.filter.model.JourneyDurationItem;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.widget.OnChoiceSelectedListener;

/**
 * Applies a chosen duration. The bar text and the model are updated together. confirmFilter counts
 * changes by comparing this toString text with the default's.
 */
class ItineraryFilterFragment$4$1 implements OnChoiceSelectedListener<JourneyDurationItem> {
	final ItineraryFilterFragment$4 owner;

	ItineraryFilterFragment$4$1(ItineraryFilterFragment$4 hisown) {
		owner = hisown;
	}

	@Override
	public void onChoiceSelected(int selectIndex, JourneyDurationItem t) {
		ActionLogger.logAction(t.getTraceCode());
		this.owner.fragment.durationInfoBar.setValueText(t.toString());
		this.owner.fragment.filterModel.mDuration = t;
	}
}
