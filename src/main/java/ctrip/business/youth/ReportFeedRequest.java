/*
 * Request to report a feed or withdraw a report (取消举报/举报Feed), sent under service code "80000312",
 * the same code ReportFeedResponse sets. All four fields are marked required: service version,
 * feed ID, user ID and the report flag. clone() is a plain shallow copy, which is enough because
 * the fields are ints, a String and a boolean. If super.clone() throws, it logs the exception and
 * returns null.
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
public class ReportFeedRequest extends CtripBusinessBean implements
        Cloneable {
	
	@SerializeField( format = "", index = 0, require = true, type = SerializeType.Int4)
	public int serviceVersion = 0;

	@SerializeField( format = "", index = 1, require = true, type = SerializeType.Int10)
	public int feedID = 0;

	@SerializeField( format = "", index = 2, require = true, type = SerializeType.Dynamic)
	public String uID = "";

	/**
	 * Per the format text, false withdraws a report and true files one. The default is false.
	 */
	@SerializeField( format = "false:取消举报;ture：举报", index = 3, require = true, type = SerializeType.Boolean)
	public boolean doReport = false;

	public ReportFeedRequest() {
    	super();
    	realServiceCode = "80000312";
    }

	public ReportFeedRequest clone() {
		ReportFeedRequest myClone = null;
		try {
			myClone = (ReportFeedRequest) super.clone();
		} catch (Exception exception) {
			ExceptionLogger.log("Exception", exception);
		}
		return myClone;
	}
}
