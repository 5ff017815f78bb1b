package ctrip.android.view.destination.travels.filter;

import ctrip.android.view.destination.travels.filter.model.ItinerayTypeItem;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.widget.OnChoiceSelectedListener;

/**
 * Applies a chosen type. The bar text and the model are updated together. confirmFilter counts
 * changes by comparing this toString text with the default's.
 */
class ItineraryFilterFragment$7$1 implements OnChoiceSelectedListener<ItinerayTypeItem> {
	final ItineraryFilterFragment$7 owner;

	ItineraryFilterFragment$7$1(ItineraryFilterFragment$7 hisown) {
		owner = hisown;
	}

	@Override
	public void onChoiceSelected(int selectIndex, ItinerayTypeItem t) {
		ActionLogger.logAction(t.getTraceCode());
		this.owner.fragment.typeInfoBar.setValueText(t.toString());
		this.owner.fragment.filterModel.mType = t;
	}
}
