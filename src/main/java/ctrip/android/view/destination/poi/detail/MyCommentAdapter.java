package ctrip.android.view.destination.poi.detail;

import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.TextView;

import ctrip.business.districtEx.model.SightCommentItemModel;

import java.util.ArrayList;

/**
 * Lists the user's own comments on the place, above the others in the comment list (the
 * "Hot" listeners act on them). Rows are bound as in PoiCmtListAdapter.
 */
class MyCommentAdapter extends PoiCmtListAdapter{
	final ArrayList<SightCommentItemModel> items;
	MyCommentAdapter(PoiCmtListFragment fragment, ArrayList<SightCommentItemModel> items){
		super(fragment);
		this.items = items;
	}

	@Override
	ArrayList<SightCommentItemModel> items() {
		return items;
	}

	@Override
	AdapterView.OnItemClickListener imageClickListener(SightCommentItemModel item) {
		return new HotCommentImageClickListener(this, item);
	}

	@Override
	View.OnClickListener authClickListener(SightCommentItemModel item) {
		return new HotCommentAuthClickListener(this, item);
	}

	@Override
	View.OnClickListener usefulClickListener(SightCommentItemModel item, TextView usefulView, Animation animation) {
		return new HotCommentUsefulClickListener(this, item, usefulView, animation);
	}
}
