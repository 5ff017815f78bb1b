package ctrip.base.logical.model.exchangeModel;

import ctrip.sender.SenderResultModel;

/**
 * Told on the UI thread when a request ended well.
 */
public interface IBussinessSendSuccessListener {
    void onSuccess(SenderResultModel senderResultModel);
}
