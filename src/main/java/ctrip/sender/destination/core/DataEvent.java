package ctrip.sender.destination.core;

import ctrip.business.viewmodel.ResponseModel;

/**
 * The answer of one destination request, on the UI thread: the response bean, or the error code
 * and the failed call's ResponseModel.
 */
public interface DataEvent<T> {

    void onSuccess(T t);

    void onFail(int errorCode, ResponseModel responseModel);
}
