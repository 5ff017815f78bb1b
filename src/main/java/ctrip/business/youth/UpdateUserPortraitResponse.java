/*
 * Reply to the avatar update under service code "80000407": a required result flag and an optional
 * message. clone() makes a shallow copy, or logs the exception and returns null if super.clone()
 * throws.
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
public class UpdateUserPortraitResponse extends CtripBusinessBean implements
        Cloneable {
	
	/**
	 * Format text: 0 success, 1 failure.
	 */
	@SerializeField( format = "0：成功;1：失败", index = 0, require = true, type = SerializeType.Int4)
	public int result = 0;

	@SerializeField( format = "", index = 1, require = false, type = SerializeType.Dynamic)
	public String resultMessages = "";

	public UpdateUserPortraitResponse() {
    	super();
    	realServiceCode = "80000407";
    }

	public UpdateUserPortraitResponse clone() {
		UpdateUserPortraitResponse myClone = null;
		try {
			myClone = (UpdateUserPortraitResponse) super.clone();
		} catch (Exception exception) {
			ExceptionLogger.log("Exception", exception);
		}
		return myClone;
	}
}
