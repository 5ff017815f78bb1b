package ctrip.business.util;

import android.os.Handler;
import android.os.Looper;

import ctrip.business.CtripBusiness;
import ctrip.business.ThreadStateManager;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.viewmodel.ResponseModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The requests of one sender call, run one after another on a worker thread. Each answer goes to
 * the SenderCallBack there; the outcome of the whole call is kept as a ResponseModel and handed to
 * the UI thread when someone waits for it.
 */
public class SenderTask implements Runnable {

    /** calls beyond the worker's threads wait in a queue, in order (see moveToFront) */
    private static final LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<Runnable>();

    private static final ThreadPoolExecutor worker = new ThreadPoolExecutor(6, 6, 30, TimeUnit.SECONDS, queue);

    static {
        worker.allowCoreThreadTimeOut(true);
    }

    /** the tasks by token, for those who hold only the token (DataReadThread) */
    private static final ConcurrentHashMap<String, WeakReference<SenderTask>> tasks = new ConcurrentHashMap<String, WeakReference<SenderTask>>();

    private final String token;

    private final ServiceRequest[] requestEntityArr;

    private final ServiceResult[] responseEntityArr;

    private final SenderCallBack callBack;

    private ResponseModel responseModel;

    private final ArrayList<Runnable> onFinished = new ArrayList<Runnable>();

    public SenderTask(String token, ServiceRequest[] requests, SenderCallBack callBack) {
        this.token = token;
        this.requestEntityArr = requests;
        this.responseEntityArr = new ServiceResult[requests.length];
        this.callBack = callBack;
        if (token != null) {
            tasks.put(token, new WeakReference<SenderTask>(this));
        }
    }

    /** the task of a token, or null when there is none (any more) */
    public static SenderTask findTask(String token) {
        WeakReference<SenderTask> ref = token == null ? null : tasks.get(token);
        return ref == null ? null : ref.get();
    }

    public String getToken() {
        return token;
    }

    public ServiceRequest[] getRequestEntityArr() {
        return requestEntityArr;
    }

    public ServiceResult[] getResponseEntityArr() {
        return responseEntityArr;
    }

    public void start() {
        worker.execute(this);
    }

    /** a task still waiting for the worker goes ahead of the others waiting */
    public void moveToFront() {
        if (queue.remove(this)) {
            queue.offerFirst(this);
        }
    }

    /** runs the requests again, after the call has ended */
    public void restart() {
        synchronized (this) {
            responseModel = null;
            onFinished.clear();
        }
        start();
    }

    @Override
    public void run() {
        ResponseModel model = new ResponseModel();
        boolean success = true;
        try {
            for (int i = 0; i < requestEntityArr.length && success && !ThreadStateManager.isThreadStateCancel(token); i++) {
                requestEntityArr[i].setToken(token);
                // a request without an entity stands for work answered on the device: no call is made
                ServiceResult result = requestEntityArr[i].getRequestEntity() == null ? localResult()
                        : CtripBusiness.dispatch(requestEntityArr[i]);
                responseEntityArr[i] = result;
                if ("0".equals(result.getResultCode())) {
                    success = callBack.senderSuccess(this, i);
                } else {
                    callBack.senderFail(this, i);
                    success = false;
                }
                if (!success) {
                    model.setErrorCode(result.getErrorCode());
                    model.setErrorInfo(result.getErrorMessage());
                }
            }
        } catch (Exception e) {
            LogUtil.e("SenderTask " + token + ": " + e);
            success = false;
        }
        if (ThreadStateManager.isThreadStateCancel(token)) {
            model.setCanceled(true);
        }
        model.setSuccess(success);
        finish(model);
    }

    private static ServiceResult localResult() {
        ServiceResult result = ServiceResult.create();
        result.setResultCode("0");
        return result;
    }

    private void finish(ResponseModel model) {
        ArrayList<Runnable> waiting;
        synchronized (this) {
            responseModel = model;
            waiting = new ArrayList<Runnable>(onFinished);
        }
        for (Runnable r : waiting) {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /**
     * The outcome of the call, or null while it runs.
     */
    public synchronized ResponseModel getResponseModel() {
        return responseModel;
    }

    /**
     * Runs r on the UI thread once the call has ended (at once if it already has).
     */
    public void setOnFinished(Runnable r) {
        boolean done;
        synchronized (this) {
            done = responseModel != null;
            if (!done) {
                onFinished.add(r);
            }
        }
        if (done) {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
