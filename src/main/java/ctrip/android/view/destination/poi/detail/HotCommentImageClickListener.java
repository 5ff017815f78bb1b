/*
 * Opens the image viewer for a photo tapped in the header comment list. It uses the fragment's
 * headerCommentPositions and headerCommentImages.
 */
package ctrip.android.view.destination.poi.detail;

import android.view.View;
import android.widget.AdapterView;

import ctrip.android.view.destination.common.pic.viewer.ImageListFragment;
import ctrip.business.districtEx.model.SightCommentItemModel;

class HotCommentImageClickListener implements AdapterView.OnItemClickListener {
	
	/**
	 * comment item for listener
	 */
	final SightCommentItemModel model;
	
	final MyCommentAdapter adapter;
	
	/**
	 * create a new listener for comment item
	 * @param model comment item
	 */
	HotCommentImageClickListener(MyCommentAdapter adapter,
			SightCommentItemModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Unlike the regular list, an index outside headerCommentImages is reset to 0. For
		// example, -1 with 3 entries becomes 0, so the viewer still opens, at the first entry.
		int indexStart = adapter.fragment.headerCommentPositions.get(model.commentId);				
		if (indexStart < 0 || indexStart >= adapter.fragment.headerCommentImages.size())
			indexStart = 0;
		ImageListFragment.show(adapter.fragment
				.getActivity()
				, indexStart
				, position
				, adapter.fragment.headerCommentImages);
	}

}
