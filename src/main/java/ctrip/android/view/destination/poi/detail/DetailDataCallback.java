/*
 * Callback that receives a loaded POI detail model through onDetailLoaded.
 */
package ctrip.android.view.destination.poi.detail;

import ctrip.android.view.destination.poi.viewmodel.BasePoiDetailModel;

public interface DetailDataCallback {
	public void onDetailLoaded(BasePoiDetailModel detailModel);
}
