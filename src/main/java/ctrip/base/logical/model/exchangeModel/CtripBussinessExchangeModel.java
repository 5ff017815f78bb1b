package ctrip.base.logical.model.exchangeModel;

import android.os.Bundle;

import ctrip.android.activity.callback.ActionResultListener;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.base.BaseCacheBean;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;

/**
 * What the UI send watches for one sender call: the call's handle, who hears about it, how its
 * loading and errors are shown, and the page to open when it ends well.
 */
public class CtripBussinessExchangeModel {

    private SenderResultModel senderResultModel;

    private ArrayList<ServerInterface> serverInterfaces = new ArrayList<ServerInterface>();

    private boolean showLoading;

    private boolean cancelable;

    private boolean showErrorInfo;

    /** the call is a member's: without a member logged in, the login page opens instead */
    private boolean needLogin;

    private boolean showCover;

    private boolean backable = true;

    private String processText = "";

    private boolean silent;

    private boolean async;

    private boolean firstInQueue;

    private boolean needRetry;

    private boolean needCache;

    private boolean needCallBack = true;

    private boolean needLastOperToken;

    private boolean needOldOper;

    private IBussinessSendSuccessListener successListener;

    private BaseCacheBean cacheBean;

    private String jumpUrl;

    private boolean jumpOnSuccess;

    private boolean jumpFirst;

    private Bundle jumpBundle;
    /** the jump opens its activity for a result with this code (when not -1) */
    private int requestCode = -1;

    private boolean finishWhenSuccess;

    private boolean finishWhenFail;

    private boolean finishWhenCancel;

    private boolean checkUpdateWhenCancel;

    private CtripBussinessExchangeModel() {
    }

    public SenderResultModel getSenderResultModel() {
        return senderResultModel;
    }

    public String getToken() {
        return senderResultModel.getToken();
    }

    public ArrayList<ServerInterface> getServerInterfaces() {
        return serverInterfaces;
    }

    /**
     * Adds one more listener of the call.
     */
    public void setServerInterface(ServerInterface serverInterface) {
        if (serverInterface != null) {
            serverInterfaces.add(serverInterface);
        }
    }

    /** The listener hears the call's success or failure with the call's handle. */
    public void setResultListener(final ActionResultListener listener) {
        if (listener != null) {
            setServerInterface(new ServerInterface() {
                @Override
                public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                    listener.onSuccessCallBack(senderResultModel);
                }

                @Override
                public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                    listener.onFailCallBack(senderResultModel);
                }
            });
        }
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public boolean isShowErrorInfo() {
        return showErrorInfo;
    }

    public boolean isShowCover() {
        return showCover;
    }

    public boolean isBackable() {
        return backable;
    }

    public String getProcessText() {
        return processText;
    }

    public boolean isSilent() {
        return silent;
    }

    public IBussinessSendSuccessListener getSuccessListener() {
        return successListener;
    }

    public BaseCacheBean getCacheBean() {
        return cacheBean;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public boolean isJumpOnSuccess() {
        return jumpOnSuccess;
    }

    public Bundle getJumpBundle() {
        return jumpBundle;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /** the sending activity closes when the call ends well / fails / is cancelled */
    public boolean isFinishWhenSuccess() {
        return finishWhenSuccess;
    }

    public boolean isFinishWhenFail() {
        return finishWhenFail;
    }

    public boolean isFinishWhenCancel() {
        return finishWhenCancel;
    }

    public boolean isCheckUpdateWhenCancel() {
        return checkUpdateWhenCancel;
    }

    /** the jump page opens when the call starts; the answer fills its cache bean */
    public boolean isJumpFirst() {
        return jumpFirst;
    }

    /** a failure offers to send the call again */
    public boolean isNeedRetry() {
        return needRetry;
    }

    /** the listeners hear what the page already holds (isCache) before the answer */
    public boolean isNeedCache() {
        return needCache;
    }

    /** a call in the background: the page's own listeners (its loading layout) are not told of it, and
     * the answer still reaches the other listeners after the sending page has gone */
    public boolean isAsync() {
        return async;
    }

    /** the call's requests go ahead of those waiting for the worker */
    public boolean isFirstInQueue() {
        return firstInQueue;
    }

    /** the sending page's own listeners of the token hear the call too */
    public boolean isNeedCallBack() {
        return needCallBack;
    }

    /** the call is kept as the page's last operation */
    public boolean isNeedLastOperToken() {
        return needLastOperToken;
    }

    /** the page's previous operation, still running, is left to finish (else it is cancelled) */
    public boolean isNeedOldOper() {
        return needOldOper;
    }

    public static class BussinessSendModelBuilder {

        private final CtripBussinessExchangeModel model = new CtripBussinessExchangeModel();

        public BussinessSendModelBuilder(SenderResultModel senderResultModel) {
            model.senderResultModel = senderResultModel;
        }

        /** the options of a page opened without a call (ExchangeSender.goToPage) */
        public BussinessSendModelBuilder() {
        }

        /**
         * Adds one more listener of the call; a loading layout is one too.
         */
        public BussinessSendModelBuilder setServerInterface(ServerInterface serverInterface) {
            if (serverInterface != null) {
                model.serverInterfaces.add(serverInterface);
            }
            return this;
        }

        public BussinessSendModelBuilder setResultListener(ActionResultListener listener) {
            model.setResultListener(listener);
            return this;
        }

        public BussinessSendModelBuilder setShowLoading(boolean showLoading) {
            model.showLoading = showLoading;
            return this;
        }

        public BussinessSendModelBuilder setCancelable(boolean cancelable) {
            model.cancelable = cancelable;
            return this;
        }

        public BussinessSendModelBuilder setNeedLogin(boolean needLogin) {
            model.needLogin = needLogin;
            return this;
        }

        public BussinessSendModelBuilder setShowErrorInfo(boolean showErrorInfo) {
            model.showErrorInfo = showErrorInfo;
            return this;
        }

        public BussinessSendModelBuilder setShowCover(boolean showCover) {
            model.showCover = showCover;
            return this;
        }

        public BussinessSendModelBuilder setBackable(boolean backable) {
            model.backable = backable;
            return this;
        }

        public BussinessSendModelBuilder setProcessText(String processText) {
            model.processText = processText;
            return this;
        }

        public BussinessSendModelBuilder setSilent(boolean silent) {
            model.silent = silent;
            return this;
        }

        public BussinessSendModelBuilder setAsync(boolean async) {
            model.async = async;
            return this;
        }

        public BussinessSendModelBuilder setFirstInQueue(boolean firstInQueue) {
            model.firstInQueue = firstInQueue;
            return this;
        }

        public BussinessSendModelBuilder setNeedRetry(boolean needRetry) {
            model.needRetry = needRetry;
            return this;
        }

        public BussinessSendModelBuilder setNeedCache(boolean needCache) {
            model.needCache = needCache;
            return this;
        }

        public BussinessSendModelBuilder setNeedCallBack(boolean needCallBack) {
            model.needCallBack = needCallBack;
            return this;
        }

        public BussinessSendModelBuilder setNeedLastOperToken(boolean needLastOperToken) {
            model.needLastOperToken = needLastOperToken;
            return this;
        }

        public BussinessSendModelBuilder setNeedOldOper(boolean needOldOper) {
            model.needOldOper = needOldOper;
            return this;
        }

        public BussinessSendModelBuilder setSuccessListener(IBussinessSendSuccessListener successListener) {
            model.successListener = successListener;
            return this;
        }

        public BussinessSendModelBuilder setCacheBean(BaseCacheBean cacheBean) {
            model.cacheBean = cacheBean;
            return this;
        }

        public BussinessSendModelBuilder setJumpUrl(String jumpUrl) {
            model.jumpUrl = jumpUrl;
            return this;
        }

        public BussinessSendModelBuilder setJumpOnSuccess(boolean jumpOnSuccess) {
            model.jumpOnSuccess = jumpOnSuccess;
            return this;
        }

        public BussinessSendModelBuilder setJumpFirst(boolean jumpFirst) {
            model.jumpFirst = jumpFirst;
            return this;
        }

        public BussinessSendModelBuilder setRequestCode(int requestCode) {
            model.requestCode = requestCode;
            return this;
        }

        public BussinessSendModelBuilder setJumpBundle(Bundle jumpBundle) {
            model.jumpBundle = jumpBundle;
            return this;
        }

        public BussinessSendModelBuilder setFinishWhenSuccess(boolean finish) {
            model.finishWhenSuccess = finish;
            return this;
        }

        public BussinessSendModelBuilder setFinishWhenFail(boolean finish) {
            model.finishWhenFail = finish;
            return this;
        }

        public BussinessSendModelBuilder setFinishWhenCancel(boolean finish) {
            model.finishWhenCancel = finish;
            return this;
        }

        public BussinessSendModelBuilder setCheckUpdateWhenCancel(boolean check) {
            model.checkUpdateWhenCancel = check;
            return this;
        }

        public CtripBussinessExchangeModel create() {
            return model;
        }
    }
}
