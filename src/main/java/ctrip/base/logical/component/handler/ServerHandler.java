/*
 * Delivers each request outcome on the main thread to every registered ServerInterface, passing
 * this handler's token, and picks one callback per listener from the ResponseModel's flags.
 */
package ctrip.base.logical.component.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.business.viewmodel.ResponseModel;

import java.util.ArrayList;

/**
 * Takes the outcome of one request (a message carrying its ResponseModel) on the UI thread and
 * hands it to the page's callbacks: onSuccess, onFail or onCancel.
 */
public class ServerHandler extends Handler {
    private final String token;
    private ArrayList<ServerInterface> serverInterfaces = new ArrayList<ServerInterface>();

    public ServerHandler(String token) {
        // Binding to the main looper makes handleMessage run on the UI thread, whichever thread
        // sends the message.
        super(Looper.getMainLooper());
        this.token = token;
    }

    public void setServerInterfaces(ArrayList<ServerInterface> serverInterfaces) {
        // A null list becomes an empty one, so handleMessage needs no null check. A non-null list
        // is kept by reference, so later changes the caller makes to it reach the next message.
        this.serverInterfaces = serverInterfaces == null ? new ArrayList<ServerInterface>() : serverInterfaces;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message whose obj is not a ResponseModel is dropped, and so is one whose obj is null.
        if (!(msg.obj instanceof ResponseModel)) {
            return;
        }
        ResponseModel model = (ResponseModel) msg.obj;
        // The loop runs over a copy, so a callback can add or remove listeners in the stored list
        // without breaking the iteration.
        for (ServerInterface serverInterface : new ArrayList<ServerInterface>(serverInterfaces)) {
            // Cancel is checked first, so a model flagged both canceled and successful reaches
            // onCancel only.
            if (model.isCanceled()) {
                serverInterface.onCancel(token, model);
            } else if (model.isSuccess()) {
                serverInterface.onSuccess(token, model, false);
            } else {
                serverInterface.onFail(token, model, false);
            }
        }
    }
}
