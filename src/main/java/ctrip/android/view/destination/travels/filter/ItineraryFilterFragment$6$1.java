package ctrip.android.view.destination.travels.filter;

import ctrip.android.view.destination.travels.filter.model.TogetherFriendItem;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.widget.OnChoiceSelectedListener;

/**
 * Applies a chosen companion. The bar text and the model are updated together. confirmFilter
 * counts changes by comparing this toString text with the default's.
 */
class ItineraryFilterFragment$6$1 implements OnChoiceSelectedListener<TogetherFriendItem> {
	final ItineraryFilterFragment$6 owner;

	ItineraryFilterFragment$6$1(ItineraryFilterFragment$6 hisown) {
		owner = hisown;
	}

	@Override
	public void onChoiceSelected(int selectIndex, TogetherFriendItem t) {
		ActionLogger.logAction(t.getTraceCode());
		this.owner.fragment.friendInfoBar.setValueText(t.toString());
		this.owner.fragment.filterModel.mFriend = t;
	}
}
