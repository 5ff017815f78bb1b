/*
 * Carries what ProcoltolHandle.buileResponse decodes from a response frame, filled through the
 * setters in wire order: serial number, response code, error code, error text, then body.
 */
package ctrip.business.comm;

/**
 * A decoded response frame: serial number, response code (0 ok, 1 error with errorCode, 2 special),
 * the server's error text and the body bytes.
 */
public class ResponseDataBean {

    /**
     * Read first from the frame, as a long, like the serial number a request frame carries.
     */
    private long serialNumber;

    private int responseCode;

    private int errorCode;

    /**
     * Starts as "" rather than null, so an unfilled bean still returns text.
     */
    private String errorMessage = "";

    /**
     * Null until setBody; buileResponse sizes it from the frame's int prefix, so it may be empty.
     */
    private byte[] body;

    public long getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(long serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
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

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
