package ctrip.android.activity.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;

/**
 * The UI end of a sender call. Called on the UI thread with the exchange model of a call that the
 * sender has already started: it tells the listeners (the model's and the fragment's for this
 * token) that the call started, and when the worker is done, back on the UI thread, whether it
 * ended well, failed or was cancelled.
 */
public class ExchangeSender {

    public static void send(final CtripBussinessExchangeModel model, Fragment fragment, final FragmentActivity activity) {
        final SenderResultModel result = model.getSenderResultModel();
        final String token = result.getToken();
        final ArrayList<ServerInterface> listeners = new ArrayList<ServerInterface>(model.getServerInterfaces());
        if (fragment instanceof CtripServiceFragment) {
            ArrayList<ServerInterface> more = ((CtripServiceFragment) fragment).getServerInterfaces(token);
            if (more != null) {
                listeners.addAll(more);
            }
        }
        if (!result.isCanSender()) {
            ResponseModel response = new ResponseModel();
            response.setErrorInfo(result.getErrorInfo());
            end(model, response, listeners, activity);
            return;
        }
        for (ServerInterface listener : listeners) {
            listener.onStart(result);
        }
        final SenderTask task = result.getSenderTask();
        if (task == null) {
            ResponseModel response = new ResponseModel();
            response.setSuccess(true);
            end(model, response, listeners, activity);
            return;
        }
        task.setOnFinished(new Runnable() {
            @Override
            public void run() {
                end(model, task.getResponseModel(), listeners, activity);
            }
        });
    }

    private static void end(CtripBussinessExchangeModel model, ResponseModel response, ArrayList<ServerInterface> listeners,
            FragmentActivity activity) {
        String token = model.getToken();
        if (response.isCanceled()) {
            for (ServerInterface listener : listeners) {
                listener.onCancel(token, response);
            }
        } else if (response.isSuccess()) {
            if (model.getSuccessListener() != null) {
                model.getSuccessListener().onSuccess(model.getSenderResultModel());
            }
            for (ServerInterface listener : listeners) {
                listener.onSuccess(token, response, false);
            }
        } else {
            for (ServerInterface listener : listeners) {
                listener.onFail(token, response, false);
            }
        }
    }
}
