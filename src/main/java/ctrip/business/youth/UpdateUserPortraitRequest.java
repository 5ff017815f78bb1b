/*
 * Request to set a user's avatar (设置头像) under service code "80000407", shared with
 * UpdateUserPortraitResponse. It sends a service version, the user ID and an optional image URL.
 * clone() is a shallow copy that logs the exception and returns null on failure.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 设置头像
 *
 */
public class UpdateUserPortraitRequest extends CtripBusinessBean implements
        Cloneable {
	
	@SerializeField( format = "", index = 0, require = true, type = SerializeType.Int4)
	public int serviceVersion = 0;

	@SerializeField( format = "", index = 1, require = true, type = SerializeType.Dynamic)
	public String userId = "";

	/**
	 * Per the format text, this holds the URL before it is joined, so send the address unjoined.
	 */
	@SerializeField( format = "拼接前的URL地址", index = 2, require = false, type = SerializeType.Dynamic)
	public String imageUrl = "";

	public UpdateUserPortraitRequest() {
    	super();
    	realServiceCode = "80000407";
    }

	public UpdateUserPortraitRequest clone() {
		UpdateUserPortraitRequest myClone = null;
		try {
			myClone = (UpdateUserPortraitRequest) super.clone();
		} catch (Exception exception) {
			ExceptionLogger.log("Exception", exception);
		}
		return myClone;
	}
}
