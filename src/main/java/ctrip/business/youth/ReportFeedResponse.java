/*
 * Reply to the feed-report request, sharing its service code "80000312". It holds a required
 * result flag and an optional message string. clone() returns a shallow copy, or logs the
 * exception and returns null if copying throws.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 取消举报/举报Feed
 *
 */
public class ReportFeedResponse extends CtripBusinessBean implements
        Cloneable {
	
	/**
	 * Format text defines 0 as success and 1 as failure.
	 */
	@SerializeField( format = "0：成功;1：失败", index = 0, require = true, type = SerializeType.Int4)
	public int result = 0;

	@SerializeField( format = "", index = 1, require = false, type = SerializeType.Dynamic)
	public String resultMessages = "";

	public ReportFeedResponse() {
    	super();
    	realServiceCode = "80000312";
    }

	public ReportFeedResponse clone() {
		ReportFeedResponse myClone = null;
		try {
			myClone = (ReportFeedResponse) super.clone();
		} catch (Exception exception) {
			ExceptionLogger.log("Exception", exception);
		}
		return myClone;
	}
}
