package ctrip.business.viewmodel;

/**
 * A smaller result holder with no error code or cancel flag. Success stays false until
 * setSuccess(true) is called.
 */
public class ResponseModelNew {
	private String addInfo;
	private int childTaskCount;
	private String errorInfo;
	private boolean isSuccess;

	public ResponseModelNew() {
		this.isSuccess = false;
	}

	public String getAddInfo() {
		return this.addInfo;
	}

	public int getChildTaskCount() {
		return this.childTaskCount;
	}

	public String getErrorInfo() {
		return this.errorInfo;
	}

	public boolean isSuccess() {
		return this.isSuccess;
	}

	public void setAddInfo(String addInfo) {
		this.addInfo = addInfo;
	}

	public void setChildTaskCount(int childTaskCount) {
		this.childTaskCount = childTaskCount;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
}
