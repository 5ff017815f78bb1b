/*
 * Shared by every destination sender: wraps the request bean in a ServiceRequest, dispatches it
 * with senderService and hangs a finish hook on the resulting SenderTask. The hook turns the
 * task's ResponseModel into exactly one DataEvent call.
 */
package ctrip.sender.destination.inter;

import ctrip.android.view.destination.common.ResponseCallback;
import ctrip.business.CtripBusinessBean;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.destination.core.DataEvent;

/**
 * Base of the destination senders: one request bean goes out on the worker, and its answer comes
 * back to the DataEvent on the UI thread (none when the callback is null).
 */
public class DestinationSender extends Sender {

    @SuppressWarnings({"rawtypes", "unchecked"})
    protected SenderResultModel send(String methodName, CtripBusinessBean requestBean, final DataEvent callback) {
        // The methodName label goes in here; the returned model also carries the SenderTask used
        // below.
        final SenderResultModel resultModel = checkValueAndGetSenderResul(null, methodName);
        ServiceRequest request = ServiceRequest.create();
        request.setRequestEntity(requestBean);
        senderService(resultModel, DONE, request);
        final SenderTask task = resultModel.getSenderTask();
        // The hook is attached after dispatch, to the task taken from the same result model.
        task.setOnFinished(new Runnable() {
            public void run() {
                // A null callback still sends the request; only the answer is dropped.
                if (callback == null) {
                    return;
                }
                ResponseModel responseModel = task.getResponseModel();
                // A ResponseCallback gets dispatchSuccess instead of onSuccess. Both receive the
                // response of the first response entity, matching the one request entity sent.
                if (responseModel.isSuccess() && callback instanceof ResponseCallback) {
                    ((ResponseCallback) callback).dispatchSuccess(task.getResponseEntityArr()[0].getResponse());
                } else if (responseModel.isSuccess()) {
                    callback.onSuccess(task.getResponseEntityArr()[0].getResponse());
                } else {
                    // A failure passes the model's error code together with the whole
                    // ResponseModel.
                    callback.onFail(responseModel.getErrorCode(), responseModel);
                }
            }
        });
        return resultModel;
    }
}
