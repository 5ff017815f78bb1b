package ctrip.android.view.destination.travels.filter;

import ctrip.android.view.destination.travels.filter.model.DepartureMonthItem;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.widget.OnChoiceSelectedListener;

/**
 * Applies a chosen month. The bar text and the model are updated together. confirmFilter counts
 * changes by comparing this toString text with the default's.
 */
class ItineraryFilterFragment$5$1 implements OnChoiceSelectedListener<DepartureMonthItem> {
	final ItineraryFilterFragment$5 owner;

	ItineraryFilterFragment$5$1(ItineraryFilterFragment$5 hisown) {
		owner = hisown;
	}

	@Override
	public void onChoiceSelected(int selectIndex, DepartureMonthItem t) {
		ActionLogger.logAction(t.getTraceCode());
		this.owner.fragment.monthInfoBar.setValueText(t.toString());
		this.owner.fragment.filterModel.mMonth = t;
	}
}
