package ctrip.android.view.destination.travels.filter;

import ctrip.android.view.destination.travels.filter.model.DepartureMonthItem;
import ctrip.android.view.destination.widget.DestSingleChoiceFragment;
import ctrip.android.view.destination.widget.FrameLayout4Loading;

import java.util.List;

/**
 * Fills the month picker when it starts. It uses the month list and preselects the model's current
 * item. It reads monthChoiceFragment, which showMonthPicker sets first.
 */
class ItineraryFilterFragment$5 implements
		DestSingleChoiceFragment.OnRequestDataListener<DepartureMonthItem> {
	private static final long serialVersionUID = 1L;
	final ItineraryFilterFragment fragment;

	ItineraryFilterFragment$5(ItineraryFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart(FrameLayout4Loading loadingView) {
		List<DepartureMonthItem> localList = DepartureMonthItem
				.getDepartureMonthItemList();
		// The model item's getIndex is used as a position in localList.
		this.fragment.monthChoiceFragment.setData(localList,
				fragment.filterModel.mMonth.getIndex());
		this.fragment.monthChoiceFragment
				.setOnChoiceSelectedListener(new ItineraryFilterFragment$5$1(this));
	}
}
