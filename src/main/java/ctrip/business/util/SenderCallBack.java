package ctrip.business.util;

/**
 * Runs on the worker after each request of a SenderTask: senderSuccess when the server answered
 * with success (it moves the response bean into a cache bean), senderFail otherwise. The return
 * value tells whether the answer was handled well.
 */
public abstract class SenderCallBack {

    public abstract boolean senderSuccess(SenderTask senderTask, int index);

    public abstract boolean senderFail(SenderTask senderTask, int index);
}
