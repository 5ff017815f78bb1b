/*
 * Asks to change a user's space theme by sending a service version, user id and background image
 * URL, all required fields at serialize indices 0 to 2.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class UpdateUserSpaceThemeRequest extends CtripBusinessBean implements Cloneable
{
	@SerializeField(index = 0, type = SerializeType.Int4, format = "", length = 0, require = true, serverType = "")
	public int serviceVersion = 0;
	@SerializeField(index = 1, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String userId = "";
	@SerializeField(index = 2, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String bgImgUrl = "";

	/**
	 * Sets the same realServiceCode as UpdateUserSpaceThemeResponse, which ties this request to
	 * its reply.
	 */
	public UpdateUserSpaceThemeRequest() { realServiceCode = "80000418"; }

	@Override
	public UpdateUserSpaceThemeRequest clone()
	{
		UpdateUserSpaceThemeRequest ret = null;

		try
		{
			ret = (UpdateUserSpaceThemeRequest)super.clone();
		}
		catch (Exception e)
		{
			// Any exception from super.clone is logged here, and the method then returns null
			// instead of a copy.
			ExceptionLogger.log("Exception", e);
		}
		return ret;
	}

}
