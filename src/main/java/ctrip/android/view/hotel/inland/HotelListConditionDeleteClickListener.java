/*
 * Removes one applied filter condition when its chip is tapped and runs the hotel search again
 * with what is left. The tapped view's tag must hold a HotelFilterConditionModel; with any other
 * tag, the click is only logged.
 */
package ctrip.android.view.hotel.inland;

import android.view.View;

import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.model.HotelFilterConditionModel;

class HotelListConditionDeleteClickListener implements View.OnClickListener {
	final HotelListFragment2 fragment;
	
	HotelListConditionDeleteClickListener(HotelListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		CtripActionLogUtil.logCode("c_delete_condition");
		Object object = v.getTag();
		if(object != null && object instanceof HotelFilterConditionModel){
			HotelFilterConditionModel model = (HotelFilterConditionModel)object;
			// clearRelate drops the condition from the list cache's filter, and the inquire cache
			// then gets that same filter object, so the two caches agree before the request.
			fragment.listCache.filterModel.clearRelate(model);
			fragment.inquireCache.filterModel = fragment.listCache.filterModel;
			fragment.requestState = HotelListFragment2.MODE_LIST_BY_EDITOR;
			fragment.requestData();
		}
	}
}
