package ctrip.android.view.destination.poi.list.service;

import ctrip.business.viewmodel.ResponseModel;

/**
 * A place search's progress: started, the places found (and how many there are in all), or the
 * failure.
 */
public interface PoiSearchCallback<T> {

    void onStart();

    void onSuccess(T result, int total);

    void onFail(ResponseModel responseModel);
}
