package ctrip.business.util;

import android.os.Handler;
import android.os.Message;

import ctrip.business.viewmodel.ResponseModel;

/**
 * Waits for the request of a token and then sends the message, carrying the request's
 * ResponseModel, to the handler. Clearing the handler or the wait flag drops the answer.
 */
public class DataReadThread {
    private final String token;
    private volatile Handler handler;
    private final Message message;
    private final Object extra;
    private volatile boolean wait = true;

    public DataReadThread(String token, Handler handler, Message message, Object extra) {
        this.token = token;
        this.handler = handler;
        this.message = message;
        this.extra = extra;
    }

    public DataReadThread setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public DataReadThread setWait(boolean wait) {
        this.wait = wait;
        return this;
    }

    public Object getExtra() {
        return extra;
    }

    /** starts waiting; without a running request for the token nothing is sent */
    public void start() {
        final SenderTask task = SenderTask.findTask(token);
        if (task == null) {
            return;
        }
        ThreadPool.getInstance().addDataThread(token, this);
        task.setOnFinished(new Runnable() {
            @Override
            public void run() {
                ThreadPool.getInstance().removeDataThread(token);
                ResponseModel model = task.getResponseModel();
                Handler target = handler;
                if (wait && target != null && message != null) {
                    message.obj = model;
                    message.setTarget(target);
                    message.sendToTarget();
                }
            }
        });
    }
}
