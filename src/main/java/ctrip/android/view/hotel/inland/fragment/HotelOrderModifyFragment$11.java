/*
 * Server callback for a modify submission with no payment step. On success it stores the order
 * result, then shows the success view unless checkOrderFailed reports a failure. On failure it
 * toasts the server's error text.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

class HotelOrderModifyFragment$11 implements ServerInterface {
    final HotelOrderModifyFragment fragment;

    HotelOrderModifyFragment$11(HotelOrderModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(SenderResultModel senderResultModel) {
    }

    @Override
    public void onCancel(String str, ResponseModel responseModel) {
    }

    @Override
    public void onSuccess(String str, ResponseModel responseModel, boolean flag) {
        // The result is stored on every success, even when the order then turns out to have
        // failed.
        this.fragment.saveOrderResult();
        if (!this.fragment.checkOrderFailed()) {
            this.fragment.showModifySuccess();
        }
    }

    @Override
    public void onFail(String str, ResponseModel responseModel, boolean flag) {
        ToastUtil.show(responseModel.getErrorInfo());
    }
}
