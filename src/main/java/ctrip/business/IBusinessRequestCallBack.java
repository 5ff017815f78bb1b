package ctrip.business;

/**
 * Hears the outcome of a business request answered in the background (or from local data).
 */
public interface IBusinessRequestCallBack {
    void onMessage(String message, int requestID);

    void onFailed(CtripBusinessBean bean, ErrorCodeExtend errorCode, int requestID);

    void onSucess(CtripBusinessBean bean, int requestID);
}
