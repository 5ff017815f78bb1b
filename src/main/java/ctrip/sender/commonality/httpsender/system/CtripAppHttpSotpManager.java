package ctrip.sender.commonality.httpsender.system;

import ctrip.business.CtripBusiness;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.other.CtripAppHttpRequest;

/**
 * Sends a web page's HTTP request over the app's own connection (service 95000000): the server
 * makes the request and answers with its result.
 */
public class CtripAppHttpSotpManager {

    public interface CallBack {
        /** errorCode 0: the answer is entity's CtripAppHttpResponse; else the request failed */
        void onAppHttpRequestResult(ServiceResult entity, int errorCode);
    }

    public static void sendAppHttpRequest(final CtripAppHttpRequest request, final CallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ServiceRequest serviceRequest = ServiceRequest.create();
                serviceRequest.setRequestEntity(request);
                ServiceResult result = CtripBusiness.dispatch(serviceRequest);
                int errorCode = "0".equals(result.getResultCode()) && result.getResponse() != null ? 0
                        : (result.getErrorCode() != 0 ? result.getErrorCode() : 1);
                callBack.onAppHttpRequestResult(result, errorCode);
            }
        }, "app-http").start();
    }
}
