package ctrip.android.view.destination.travels.filter;

import ctrip.android.view.destination.travels.filter.model.TogetherFriendItem;
import ctrip.android.view.destination.widget.DestSingleChoiceFragment;
import ctrip.android.view.destination.widget.FrameLayout4Loading;

import java.util.List;

/**
 * Fills the companion picker when it starts. It uses the companion list and preselects the model's
 * current item. It reads friendChoiceFragment, which showFriendPicker sets first.
 */
class ItineraryFilterFragment$6 implements
		DestSingleChoiceFragment.OnRequestDataListener<TogetherFriendItem> {
	private static final long serialVersionUID = 1L;
	final ItineraryFilterFragment fragment;

	ItineraryFilterFragment$6(ItineraryFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart(FrameLayout4Loading loadingView) {
		List<TogetherFriendItem> localList = TogetherFriendItem
				.getTogetherFriendItemList();
		// The model item's getIndex is used as a position in localList.
		this.fragment.friendChoiceFragment.setData(localList,
				fragment.filterModel.mFriend.getIndex());
		this.fragment.friendChoiceFragment
				.setOnChoiceSelectedListener(new ItineraryFilterFragment$6$1(this));
	}
}
