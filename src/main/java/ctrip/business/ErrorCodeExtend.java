package ctrip.business;

/**
 * Why a business request failed: its error code and text.
 */
public class ErrorCodeExtend {
    public int errorCode;
    public String errorInfo = "";

    public ErrorCodeExtend(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }
}
