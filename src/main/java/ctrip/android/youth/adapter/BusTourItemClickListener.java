/*
 * Click handler for a tour's gallery images. It logs a per-row action tag for rows 0 to 2 only,
 * then opens the product detail with the tour's product, sale city and depart city ids through the
 * adapter's activity. The clicked image index is ignored, so every image leads to the same
 * product.
 */
package ctrip.android.youth.adapter;

import android.view.View;
import android.widget.AdapterView;

import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.youth.model.BusTourInfoModel;

class BusTourItemClickListener implements AdapterView.OnItemClickListener {
	final BusTourAdapter ba;
	final int position;
	final BusTourInfoModel tour;

	BusTourItemClickListener(BusTourAdapter ba, int position, BusTourInfoModel tour) {
		this.ba = ba;
		this.position = position;
		this.tour = tour;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (position == 0) {
			ActionLogUtil.logAction("c_line1_picture");
		} else if (position == 1) {
			ActionLogUtil.logAction("c_line2_picture");
		} else if (position == 2) {
			ActionLogUtil.logAction("c_line3_picture");
		}
		YouthNavigator.openTravelProductDetail(ba.activity, tour.productID, tour.saleCityId, tour.departCityId);
	}

}
