package ctrip.sender;

import ctrip.business.util.SenderTask;

/**
 * The handle of one sender call. Its token names the call (it holds the sender method's name);
 * canSender tells whether the check passed; unSync false means nothing goes to the server and
 * the answer is known at once.
 */
public class SenderResultModel {

    private String token = "";

    private boolean canSender = false;

    private boolean unSync = true;

    private String errorInfo = "";

    private int taskType;

    public String sendKey = "";

    private SenderTask senderTask;

    /** the call is answered from data on the device */
    private boolean location = false;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isCanSender() {
        return canSender;
    }

    public void setCanSender(boolean canSender) {
        this.canSender = canSender;
    }

    public boolean isUnSync() {
        return unSync;
    }

    public void setUnSync(boolean unSync) {
        this.unSync = unSync;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    /**
     * The running task of this call, or null when nothing was sent.
     */
    public SenderTask getSenderTask() {
        return senderTask;
    }

    public void setSenderTask(SenderTask senderTask) {
        this.senderTask = senderTask;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }
}
