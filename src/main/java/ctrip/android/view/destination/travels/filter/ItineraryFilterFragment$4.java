package ctrip.android.view.destination.travels.filter;

import ctrip.android.view.destination.travels.filter.model.JourneyDurationItem;
import ctrip.android.view.destination.widget.DestSingleChoiceFragment;
import ctrip.android.view.destination.widget.FrameLayout4Loading;

import java.util.List;

/**
 * Fills the duration picker when it starts. It uses the fixed duration list and preselects the
 * model's current item. It reads durationChoiceFragment, which showDurationPicker sets first.
 */
class ItineraryFilterFragment$4 implements
		DestSingleChoiceFragment.OnRequestDataListener<JourneyDurationItem> {
	private static final long serialVersionUID = 1L;
	final ItineraryFilterFragment fragment;

	ItineraryFilterFragment$4(ItineraryFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart(FrameLayout4Loading loadingView) {
		List<JourneyDurationItem> localList = JourneyDurationItem
				.getJourneyDurationItemList();
		// The model item's getIndex is used as a position in localList.
		this.fragment.durationChoiceFragment
				.setData(localList, fragment.filterModel.mDuration.getIndex());
		this.fragment.durationChoiceFragment
				.setOnChoiceSelectedListener(new ItineraryFilterFragment$4$1(this));
	}
}
