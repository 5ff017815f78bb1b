/*
 * Handles the server reply to the verify code request: success shows a fixed confirmation toast,
 * and failure shows the error text carried by the response.
 */
package ctrip.base.logical.component.commonview.pay;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.viewmodel.ResponseModel;

/**
 * Tells whether the card's verify code was sent.
 */
class PayTypeVerifyCodeListener implements ServerInterface {
    final PayTypeFragment fragment;

    PayTypeVerifyCodeListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
        ToastUtil.show("验证码已发送");
    }

    @Override
    public void onFail(String token, ResponseModel responseModel, boolean isCache) {
        // The message comes from the server response, so its wording depends on the reply.
        ToastUtil.show(responseModel.getErrorInfo());
    }
}
