/*
 * Holds the reply to the theme-update request: a required result code and an optional message,
 * with the constructor setting the same realServiceCode as the request.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class UpdateUserSpaceThemeResponse extends CtripBusinessBean implements Cloneable
{
	/**
	 * Per the format text, 0 means success and 1 means failure.
	 */
	@SerializeField(index = 0, type = SerializeType.Int4, format = "0：成功;1：失败", length = 0, require = true, serverType = "")
	public int result = 0;
	/**
	 * Marked require = false, unlike the result code, so a reply may omit it.
	 */
	@SerializeField(index = 1, type = SerializeType.Dynamic, require = false, format = "", length = 0, serverType = "")
	public String resultMessages = "";

	public UpdateUserSpaceThemeResponse() { realServiceCode = "80000418"; }

	@Override
	public UpdateUserSpaceThemeResponse clone()
	{
		UpdateUserSpaceThemeResponse ret = null;

		try
		{
			ret = (UpdateUserSpaceThemeResponse)super.clone();
		}
		catch (Exception e)
		{
			ExceptionLogger.log("Exception", e);
		}
		return ret;
	}

}
