package ctrip.business.viewmodel;

import ctrip.business.ErrorCodeFromServerEnum;

import java.io.Serializable;

/**
 * 返回记录
 * 
 */
public class ResponseModel implements Serializable {

	public ErrorCodeFromServerEnum errorCodeFromServer;
	private String addInfo;
	private String businessCode;
	private int childTaskCount;
	private int[] childTaskIndexArr;
	private boolean isCanceled;
	private boolean isSuccess;

	private static final long serialVersionUID = -706205817744367794L;

	private int errorCode;
	private String errorInfo;

	private int taskType;

	/**
	 * A new model is neither cancelled nor successful, and errorCodeFromServer holds the NULL
	 * constant rather than null. Callers can compare it to the enum without a null check.
	 */
	public ResponseModel() {
		this.isCanceled = false;
		this.errorCodeFromServer = ErrorCodeFromServerEnum.NULL;
		this.isSuccess = false;
	}

	public String getAddInfo() {
		return this.addInfo;
	}

	public String getBusinessCode() {
		return this.businessCode;
	}

	public int getChildTaskCount() {
		return this.childTaskCount;
	}

	/**
	 * Returns the stored array itself, so changes made by the caller are seen by this model.
	 */
	public int[] getChildTaskIndexArr() {
		return this.childTaskIndexArr;
	}

	public int getErrorCode() {
		return this.errorCode;
	}

	public String getErrorInfo() {
		return this.errorInfo;
	}

	public int getTaskType() {
		return this.taskType;
	}

	public boolean isCanceled() {
		return this.isCanceled;
	}

	public boolean isSuccess() {
		return this.isSuccess;
	}

	public void setAddInfo(String addInfo) {
		this.addInfo = addInfo;
	}

	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}

	public void setCanceled(boolean isCanceled) {
		this.isCanceled = isCanceled;
	}

	public void setChildTaskCount(int childTaskCount) {
		this.childTaskCount = childTaskCount;
	}

	public void setChildTaskIndexArr(int[] childTaskIndexArr) {
		this.childTaskIndexArr = childTaskIndexArr;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}
}
