package ctrip.android.activity.callback;

import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

/**
 * What a screen hears about one request it sent: its start, then success, failure or cancel,
 * each on the UI thread with the request's token. The boolean of onSuccess and onFail is true when
 * the answer came from a cache (never, as sent here).
 */
public interface ServerInterface {

    default void onStart(SenderResultModel senderResultModel) {
    }

    default void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
    }

    default void onFail(String token, ResponseModel responseModel, boolean isCache) {
    }

    default void onCancel(String token, ResponseModel responseModel) {
    }
}
