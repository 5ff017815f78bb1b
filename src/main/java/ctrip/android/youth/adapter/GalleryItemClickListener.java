/*
 * Opens the travel product detail when any picture in a bus tour row's gallery is tapped. It
 * passes the product, sale city and departure city ids from the model captured when the row was
 * bound.
 */
package ctrip.android.youth.adapter;

import android.view.View;
import android.widget.AdapterView;

import ctrip.business.youth.model.BusTourInfoModel;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final BusTourListAdapter adapter;
	final int position;
	final BusTourInfoModel model;
	
	GalleryItemClickListener(BusTourListAdapter adapter, int position,
			BusTourInfoModel model) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.model = model;
	}

	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		// Uses the captured row position, not the tapped picture index pos; only rows 0 to 2 log a
		// tag, and later rows navigate without logging.
		if (position == 0) {
			ActionLogUtil.logAction("c_line1_picture");
		} else if (position == 1) {
			ActionLogUtil.logAction("c_line2_picture");
		} else if (position == 2) {
			ActionLogUtil.logAction("c_line3_picture");
		}
		
		YouthNavigator.openTravelProductDetail(adapter.activity, model.productID, model.saleCityId, model.departCityId);
	}
}
