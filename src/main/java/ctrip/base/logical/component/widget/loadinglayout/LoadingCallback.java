package ctrip.base.logical.component.widget.loadinglayout;

import ctrip.business.viewmodel.ResponseModel;

/**
 * What a page hears from its CtripLoadingLayout once the layout has shown the outcome of a
 * request (by token): success, failure or cancel.
 */
public interface LoadingCallback {

    default void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
    }

    default void onFail(String token, ResponseModel responseModel, boolean isCache) {
    }

    default void onCancel(String token, ResponseModel responseModel) {
    }

    /** the page's answer to the error view's retry button, where the page hands the tap on */
    default void errButtonClick() {
    }
}
