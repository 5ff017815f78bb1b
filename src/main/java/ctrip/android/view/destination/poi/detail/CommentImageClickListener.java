/*
 * Opens the image viewer when a photo in a comment's thumbnail strip is tapped. The viewer starts
 * at this comment's entry in the fragment's commentImages, at the tapped photo.
 */
package ctrip.android.view.destination.poi.detail;

import android.view.View;
import android.widget.AdapterView;

import ctrip.android.view.destination.common.pic.viewer.ImageListFragment;
import ctrip.business.districtEx.model.SightCommentItemModel;

class CommentImageClickListener implements AdapterView.OnItemClickListener {
	
	/**
	 * comment item for listener
	 */
	final SightCommentItemModel model;
	
	final PoiCmtListAdapter adapter;
	
	/**
	 * create a new listener for comment item
	 * @param model comment item
	 */
	CommentImageClickListener(PoiCmtListAdapter adapter,
			SightCommentItemModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// commentPositions maps the comment ID to its index in commentImages. An index outside
		// that list, such as -1, or 5 when the list holds 5 entries, leaves the tap unhandled.
		int indexStart = adapter.fragment.commentPositions.get(model.commentId);				
		if (indexStart >= 0 && indexStart < adapter.fragment.commentImages.size())
			ImageListFragment.show(adapter.fragment
					.getActivity()
					, indexStart
					, position
					, adapter.fragment.commentImages);
	}

}
