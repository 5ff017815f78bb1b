package ctrip.android.view.destination.util;

import android.text.TextUtils;

import ctrip.base.core.util.ToastUtil;
import ctrip.business.viewmodel.ResponseModel;

/**
 * Tells the user why a request failed: the server's or the network's text.
 */
public class ResponseErrorHelper {

    public static void showError(ResponseModel responseModel) {
        String info = responseModel == null ? null : responseModel.getErrorInfo();
        ToastUtil.show(TextUtils.isEmpty(info) ? "网络不给力，请稍后再试" : info);
    }
}
