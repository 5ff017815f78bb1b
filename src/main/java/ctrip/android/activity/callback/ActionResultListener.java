package ctrip.android.activity.callback;

import ctrip.sender.SenderResultModel;

/**
 * What a screen hears about one sender call, with the call's handle (its sendKey tells the calls
 * apart): success or failure, on the UI thread.
 */
public interface ActionResultListener {
    void onSuccessCallBack(SenderResultModel senderResultModel);

    void onFailCallBack(SenderResultModel senderResultModel);
}
