package ctrip.business.controller;

import ctrip.business.CtripBusinessBean;

/**
 * The answer to one ServiceRequest: result code "0" (ok) or "1" (failed), the error code and text
 * of a failure, and the decoded response bean.
 */
public class ServiceResult {

    private String resultCode = "1";

    private int errorCode = 0;

    private String errorMessage = "";

    private CtripBusinessBean response;

    public static ServiceResult create() {
        return new ServiceResult();
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public CtripBusinessBean getResponse() {
        return response;
    }

    public void setResponse(CtripBusinessBean response) {
        this.response = response;
    }
}
