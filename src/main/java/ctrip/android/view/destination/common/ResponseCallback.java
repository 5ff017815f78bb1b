package ctrip.android.view.destination.common;

import android.app.Activity;
import android.support.v4.app.Fragment;

import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

/**
 * A page's answer to one request (onSuccess with the response bean, or onFailure). A failure is
 * told only while the page (fragment or activity) is there; by default it shows the loading view's
 * error state when the request was for the first page.
 */
public abstract class ResponseCallback<T> implements DataEvent<T> {

    private final Object host;

    private final FrameLayout4Loading loadingView;

    private final int pageNo;

    public ResponseCallback(Object host) {
        this(host, null, 1);
    }

    public ResponseCallback(Object host, FrameLayout4Loading loadingView) {
        this(host, loadingView, 1);
    }

    public ResponseCallback(Object host, FrameLayout4Loading loadingView, int pageNo) {
        this.host = host;
        this.loadingView = loadingView;
        this.pageNo = pageNo;
    }

    public void onSuccess(T response) {
    }

    public void onFailure(int errorCode, String errorMessage) {
        if (loadingView != null && pageNo <= 1) {
            loadingView.showErrorView();
        }
    }

    /** The sender's way in for an answer: the first page's loading view goes, then onSuccess (host alive). */
    public final void dispatchSuccess(T response) {
        if (isHostAlive()) {
            if (loadingView != null && pageNo <= 1) {
                loadingView.hideLoading();
            }
            onSuccess(response);
        }
    }

    @Override
    public final void onFail(int errorCode, ResponseModel responseModel) {
        if (isHostAlive()) {
            onFailure(errorCode, responseModel == null ? "" : responseModel.getErrorInfo());
        }
    }

    final boolean isHostAlive() {
        if (host instanceof Fragment) {
            return ((Fragment) host).isAdded();
        }
        return !(host instanceof Activity) || !((Activity) host).isFinishing();
    }
}
