/*
 * Holds the state of one service request across its send attempts: the request bytes built from a
 * ServiceRequest, the connection in use, the received bytes and decoded response, timing marks and
 * a failure reason. The caller builds the request with buildRequest, records progress through the
 * setters, then calls buildResponse, which decodes only when no failure is set and the token is
 * not cancelled. Between attempts, recordAttempt copies the server IP, attempt count, fail code
 * and exception into logEntries and clears the per-attempt result fields. canRetry then decides
 * from failReason and the request's own retry flag whether another attempt is allowed.
 */
package ctrip.business.comm;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.ThreadStateManager;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class RequestTask {

    /**
     * One snapshot per attempt, filled by recordAttempt; attemptCount is stored as text and
     * failCode in the wrapped form produced by getFailCodeText.
     */
    static public class LogEntry {

        public LogEntry()
        {
            if (EncodeUtil.classVerify) {
                System.out.println(ClassLoadVerifyPatch.class);
            }
        }
        /**
         * 请求IP
         */
        public String serverIp = "";

        /**
         * 请求次数
         */
        public String attemptCount = "";

        /**
         * 请求结果文字化
         */
        public String failCode = "";

        /**
         * 异常
         */
        public Exception exception = null;

    }

    private ServiceRequest requestEntity;

    private RequestDataBean requestDataBean;

    private ResponseDataBean responseData;

    /**
     * Grows by one entry per recordAttempt call and is not cleared anywhere in this class;
     * getLogEntries returns this same list object, so callers see later additions.
     */
    private ArrayList<LogEntry> logEntries = new ArrayList<LogEntry>();

    private String traceId = "";
    private String spanId = "";

    /**
     * 请求处理开始时间
     */
    private long startTime = 0;

    /**
     * 请求处理结束时间
     */
    private long endTime = 0;

    /**
     * 请求发送时间
     */
    private long sendTime = 0;

    /**
     * 接收请求结果时间
     */
    private long receiveTime = 0;

    /**
     * 当前进行通讯的服务器IP
     */
    private String serverIp = "";

    /**
     * 连接或请求尝试次数
     */
    private int attemptCount = 0;

    /**
     * Set once in the constructor from the request entity's real service code and not changed
     * afterwards.
     */
    private String serviceCode = "";

    /**
     * Copied from the request in the constructor; isCancelled looks this token up in
     * ThreadStateManager, so cancellation is tracked per token rather than on this object.
     */
    private String token = "";

    /**
     * Frame bytes from the protocol builder; replaced on each successful build or rebuild, and
     * left at its previous value (null before the first build) when building throws.
     */
    private byte[] serializedRequest = null;

    /**
     * 原始请求数据
     */
    private byte[] rawRequest = null;

    /**
     * 已接收字节数
     */
    private int receivedLength = 0;

    /**
     * 已接收数据, 最终的数据在responseData
     */
    private byte[] responseBytes = null;

    /**
     * Error of the current attempt; recordAttempt moves it into the log and resets it to null.
     */
    private Exception exception = null;

    /**
     * 长连接的话，这里存储下这个任务的所属的连接，方便超时情况好取消这个任务
     */
    private Connection connection = null;

    /**
     * 任务是否已经完成
     */
    private boolean completed = false;

    /**
     * 序列号
     */
    private long serialNumber = 0;

    private boolean isRetrying = false;

    private int retryCount = 0;

    /**
     * NO_FAIL is the only value isSuccess treats as success; any other value marks the attempt as
     * failed and drives canRetry and getFailCodeText.
     */
    private TaskFailEnum failReason = TaskFailEnum.NO_FAIL;

    private boolean isFallbackUsed = false;

    /**
     * 构造任务并关联请求实体bean
     */
    public RequestTask(ServiceRequest entity)
    {
        // Both entity and the result of its getRequestEntity() are dereferenced immediately, so
        // neither may be null.
        this.requestEntity = entity;

        this.serviceCode = entity.getRequestEntity().getRealServiceCode();

        this.token = entity.getToken();

        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }

    }

    /**
     * 是否已经取消了这个任务
     */
    public boolean isCancelled()
    {
        // True once the token has been marked cancelled in ThreadStateManager, even if this task
        // is still running.
        return ThreadStateManager.isThreadStateCancel(this.token);
    }

    /**
     * Synchronized so that concurrent cancels on one task do not interleave. A long connection is
     * handed back to the pool with the remove status, while a short one is closed directly. Any
     * exception is printed and swallowed, so callers get no signal that cancelling failed. Does
     * nothing when no connection was set.
     */
    public synchronized void cancelConnection()
    {
        try {
            if (this.connection != null) {
                if (this.connection instanceof LongConnection) {
                    // 长连接
                    ConnectionManager.getInstance().getConnectionPool().updateConnectionStatus((LongConnection)this.connection, ConnectionStatus.remove);
                } else {
                    // 短连接
                    this.connection.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构造请求
     */
    public void buildRequest(byte[] data)
    {
        try {
            // rawRequest is kept so that rebuildRequest can encode the same payload again.
            this.rawRequest = data;

            // On success the bean, the frame bytes and the serial number are all taken from this
            // one result.
            RequestDataBean result = ProcoltolHandle.buileRequest(this.rawRequest, this.requestEntity);
            this.requestDataBean = result;
            this.serializedRequest = this.requestDataBean.totelData;
            this.serialNumber = this.requestDataBean.serialNumber;
        } catch (Exception ex) {
            // A build failure is recorded rather than thrown, so the caller must check isSuccess
            // or getFailReason after this call.
            this.setFailReason(TaskFailEnum.BUILD_REQUEST_DATA_FAIL);
            this.exception = ex;
        }
    }

    /**
     * Encodes the rawRequest saved by buildRequest again, producing a new bean and serial number,
     * so buildRequest must have run first.
     */
    public void rebuildRequest()
    {
        try {

            RequestDataBean result = ProcoltolHandle.buileRequest(this.rawRequest, this.requestEntity);
            this.requestDataBean = result;
            this.serializedRequest = this.requestDataBean.totelData;
            this.serialNumber = this.requestDataBean.serialNumber;
        } catch (Exception ex) {
            this.setFailReason(TaskFailEnum.BUILD_REQUEST_DATA_FAIL);
            this.exception = ex;
        }
    }

    /**
     * 构造应答
     */
    public void buildResponse()
    {
        // Skipped when a failure is already recorded or the token is cancelled, which leaves
        // responseData unchanged.
        if (this.isSuccess() && !this.isCancelled()) {
            try {
                this.responseData = ProcoltolHandle.buileResponse(this.getResponseBytes());
            } catch (Exception ex) {
                // A decode failure is stored, so isSuccess turns false and canRetry rejects
                // retrying.
                this.setFailReason(TaskFailEnum.BUILD_RESPONSE_DATA_FAIL);
                this.exception = ex;
            }
        }
    }

    /**
     * The snapshot is taken before the reset; swapping the two halves would log a NO_FAIL code and
     * a null exception for every attempt. serverIp, attemptCount, connection, timing and retry
     * fields are not reset here.
     */
    public void recordAttempt()
    {
        LogEntry entry = new LogEntry();
        entry.failCode = this.getFailCodeText();
        entry.exception = this.getException();
        entry.serverIp = this.getServerIp();
        entry.attemptCount = this.getAttemptCountString();
        logEntries.add(entry);

        // reset fields
        this.failReason = TaskFailEnum.NO_FAIL;
        // Resetting failReason makes isSuccess true again for the next attempt, and the
        // received-data fields are cleared so that partial bytes from this attempt are not reused.
        this.exception = null;
        this.receivedLength = 0;
        this.responseBytes = null;
        this.responseData = null;
        this.completed = false;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getSpanId() {
        return spanId;
    }

    public void setSpanId(String spanId) {
        this.spanId = spanId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public ArrayList<LogEntry> getLogEntries() {
        return logEntries;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    /**
     * Same value as getAttemptCount, as text for LogEntry.
     */
    public String getAttemptCountString() {
        return String.valueOf(this.attemptCount);
    }

    public int getAttemptCount() {
        return this.attemptCount;
    }

    public void setAttemptCount(int attemptCount) {
        this.attemptCount = attemptCount;
    }

    public String getServiceCode() {
        return this.serviceCode;
    }

    public String getToken() {
        return this.token;
    }

    public ServiceRequest getRequestEntity() {
        return requestEntity;
    }

    public byte[] getSerializedRequest() {
        return serializedRequest;
    }

    public int getReceivedLength() {
        return receivedLength;
    }

    public void setReceivedLength(int receivedLength) {
        this.receivedLength = receivedLength;
    }

    public byte[] getResponseBytes() {
        return responseBytes;
    }

    public void setResponseBytes(byte[] responseBytes) {
        this.responseBytes = responseBytes;
    }

    public RequestDataBean getRequestDataBean() {
        return requestDataBean;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public Connection getConnection() {
        return connection;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /**
     * serialNumber stays 0 until a request is built, so this returns "0" before then.
     */
    public String getSerialNumber() {
        return String.valueOf(this.serialNumber);
    }

    public boolean isRetrying() {
        return isRetrying;
    }

    public void setRetrying(boolean isRetrying) {
        this.isRetrying = isRetrying;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public TaskFailEnum getFailReason() {
        return failReason;
    }

    public void setFailReason(TaskFailEnum failReason) {
        this.failReason = failReason;
    }

    public boolean isFallbackUsed() {
        return isFallbackUsed;
    }

    public void setFallbackUsed(boolean isFallbackUsed) {
        this.isFallbackUsed = isFallbackUsed;
    }

    public boolean isSuccess()
    {
        return this.failReason == TaskFailEnum.NO_FAIL;
    }

    // true:需要进行重试，false:不需要重试
    public boolean canRetry()
    {
        // The three receive and decode reasons block a retry, as does success. For example,
        // CONNECTION_FAIL retries only when the request's isNeedRetry is true, and NO_FAIL always
        // returns false.
        return this.failReason != TaskFailEnum.NO_FAIL
                && this.failReason != TaskFailEnum.RECEIVE_BODY_FAIL
                && this.failReason != TaskFailEnum.BUILD_RESPONSE_DATA_FAIL
                && this.failReason != TaskFailEnum.SERIALIZE_RESPONSE_FAIL
                && this.requestEntity.isNeedRetry();
    }

    /**
     * This method and isErrorCode90005 both return false while responseData is null, for example
     * before buildResponse runs or after recordAttempt.
     */
    public boolean isResponseCodeTwo()
    {
        return this.getResponseData() != null && this.getResponseData().getResponseCode() == 2;
    }

    public boolean isErrorCode90005()
    {
        return this.getResponseData() != null&& this.getResponseData().getResponseCode() == 1
                && this.getResponseData().getErrorCode() == 90005;
    }

    public String getFailCodeText()
    {
        // Each listed TaskFailEnum value maps to a code from 200 to 211; any other value falls to
        // default and leaves result empty, which the return passes through unwrapped.
        String result = "";
        switch(this.failReason)
        {
            case NO_FAIL:
                result = "200";
                break;
            case GET_CONNECTION_FAIL:
                result = "201";
                break;
            case GET_IP_FAIL:
                result = "202";
                break;
            case CONNECTION_FAIL:
                result = "203";
                break;
            case SEND_DATA_FAIL:
                result = "204";
                break;
            case RECEIVE_LENGTH_FAIL:
                result = "205";
                break;
            case RECEIVE_BODY_FAIL:
                result = "206";
                break;
            case BUILD_REQUEST_DATA_FAIL:
                result = "207";
                break;
            case BUILD_RESPONSE_DATA_FAIL:
                result = "208";
                break;
            case SERIALIZE_REQUEST_FAIL:
                result = "209";
                break;
            case SERIALIZE_RESPONSE_FAIL:
                result = "210";
                break;
            case RESPONSE_REPEAT_FAIL:
                result = "211";
                break;
            default:
                break;
        }

        // When StringUtil.isEmpty is true, result is returned as is. Otherwise it is wrapped,
        // e.g. CONNECTION_FAIL gives "(-203)" and NO_FAIL gives "(-200)".
        return StringUtil.isEmpty(result)?result:"(-"+ result + ")";
    }
}
