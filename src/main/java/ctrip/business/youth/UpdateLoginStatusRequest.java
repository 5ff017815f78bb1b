/*
 * Carries a user's login or logout report: a service version, device token, user id and status
 * code, each tagged with a serialize index. The constructor sets realServiceCode to the same value
 * as UpdateLoginStatusResponse, which pairs the two classes.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class UpdateLoginStatusRequest extends CtripBusinessBean implements Cloneable
{
	@SerializeField(index = 0, type = SerializeType.Int4, format = "", length = 0, require = true, serverType = "")
	public int serviceVersion = 0;
	@SerializeField(index = 1, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String deviceToken = "";
	@SerializeField(index = 2, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String userId = "";
	/**
	 * Per the format text, 0 means logged in and 1 means logged out; other values are not rejected
	 * here.
	 */
	@SerializeField(index = 3, type = SerializeType.Int4, format = "0：登陆;1：退出登陆", length = 0, require = true, serverType = "")
	public int loginStatus = 0;

	public UpdateLoginStatusRequest() { realServiceCode = "80000202"; }

	@Override
	public UpdateLoginStatusRequest clone()
	{
		UpdateLoginStatusRequest ret = null;

		try
		{
			ret = (UpdateLoginStatusRequest)super.clone();
		}
		catch (Exception e)
		{
			ExceptionLogger.log("Exception", e);
		}
		return ret;
	}

}
