package ctrip.android.view.destination.poi.detail;

import android.view.View;

import ctrip.android.view.destination.external.ExternalActions;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.business.districtEx.model.SightCommentItemModel;

/**
 * Opens the author's profile when the comment user name is tapped.
 */
class CommentAuthClickListener implements View.OnClickListener {
	final SightCommentItemModel model;
	final PoiCmtListAdapter adapter;
	/**
	 * create a listener for the comment user name
	 * @param adapter poi detail comment list adapter
	 * @param model poi comment item
	 */
	CommentAuthClickListener(PoiCmtListAdapter adapter,
			SightCommentItemModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		// The comment's clientAuth is the only argument passed to the profile action.
		ExternalNavigator.open(adapter.fragment.getActivity(), "", ExternalActions.USER_PROFILE, new Object[]{model.clientAuth});
	}

}
