package ctrip.android.view.destination.poi.detail;

import ctrip.android.view.destination.poi.viewmodel.BasePoiDetailModel;
import ctrip.business.viewmodel.ResponseModel;

/**
 * Told a place's detail (PoiDetailLoader) or why it could not be had.
 */
public interface PoiDetailCallback {

    void onDetailLoaded(BasePoiDetailModel detail);

    void onLoadError(ResponseModel responseModel);
}
