package ctrip.sender;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Base of the senders: a sender method checks its input, builds its requests and starts them.
 */
public abstract class Sender {

    private static final AtomicLong sequence = new AtomicLong();

    /** What a request that only needs sending does with its answer: nothing to keep. */
    protected static final SenderCallBack DONE = new SenderCallBack() {
        @Override
        public boolean senderSuccess(SenderTask senderTask, int index) {
            return true;
        }

        @Override
        public boolean senderFail(SenderTask senderTask, int index) {
            return false;
        }
    };

    /** whether the sender may answer from what it loaded before */
    protected boolean useCache = true;

    /**
     * Checks the input of a sender method before anything is built.
     */
    public interface CheckValueInterface {
        boolean checkValue(String methodName, StringBuilder errInfo);
    }

    /**
     * Runs the check and returns the handle of the call, whose token holds the method name.
     */
    public SenderResultModel checkValueAndGetSenderResul(CheckValueInterface checkValue, String methodName) {
        SenderResultModel result = new SenderResultModel();
        result.setToken(methodName + "_" + sequence.incrementAndGet() + "_" + System.currentTimeMillis());
        StringBuilder errInfo = new StringBuilder();
        boolean canSend = checkValue == null || checkValue.checkValue(methodName, errInfo);
        result.setCanSender(canSend);
        result.setErrorInfo(errInfo.toString());
        return result;
    }

    /**
     * The check of a method whose input is wrong when said so, errInfo telling why.
     */
    public SenderResultModel checkValueAndGetSenderResul(final boolean wrong, final String errInfo, String methodName) {
        return checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder info) {
                if (wrong) {
                    info.append(errInfo);
                    return false;
                }
                return true;
            }
        }, methodName);
    }

    /**
     * Starts the requests on the worker at once; the callback sees each answer there.
     */
    public void senderService(SenderResultModel result, SenderCallBack callBack, ServiceRequest... requests) {
        SenderTask task = new SenderTask(result.getToken(), requests, callBack);
        result.setSenderTask(task);
        task.start();
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }
}
