package ctrip.android.view.destination.travels.filter;

import ctrip.android.view.destination.travels.filter.model.ItinerayTypeItem;
import ctrip.android.view.destination.widget.DestSingleChoiceFragment;
import ctrip.android.view.destination.widget.FrameLayout4Loading;

import java.util.List;

/**
 * Fills the type picker when it starts. It uses the default type list and preselects the model's
 * current item. It reads typeChoiceFragment, which showTypePicker sets first.
 */
class ItineraryFilterFragment$7 implements
		DestSingleChoiceFragment.OnRequestDataListener<ItinerayTypeItem> {
	private static final long serialVersionUID = 1L;
	final ItineraryFilterFragment fragment;

	ItineraryFilterFragment$7(ItineraryFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart(FrameLayout4Loading loadingView) {
		List<ItinerayTypeItem> localList = ItinerayTypeItem.getDefaultList();
		// The model item's getIndex is used as a position in localList.
		this.fragment.typeChoiceFragment.setData(localList,
				fragment.filterModel.mType.getIndex());
		this.fragment.typeChoiceFragment.setOnChoiceSelectedListener(new ItineraryFilterFragment$7$1(this));
	}
}
