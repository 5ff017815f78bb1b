/*
 * Holds the bind result, message, open id and access token for service 95005601, all Dynamic
 * strings except the Int4 result. The constructor sets the service code. clone catches any
 * exception from the base class's copy, logs it and returns null.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * Response for service 95005601: result 0 bound, 1 not bound; the open id and access token of the third-party user.
 */
public class OtherThirdAccountResponse extends CtripBusinessBean implements Cloneable
{
	/**
	 * Defaults to 0, which the class comment reads as bound, so an unfilled bean looks bound by
	 * this field alone.
	 */
	@SerializeField(index = 0, type = SerializeType.Int4, format = "", length = 0, require = true, serverType = "")
	public int result = 0;
	@SerializeField(index = 1, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String resultMessage = "";
	/**
	 * openID and accessToken both start as "".
	 */
	@SerializeField(index = 2, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String openID = "";
	@SerializeField(index = 3, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String accessToken = "";

	public OtherThirdAccountResponse() { realServiceCode = "95005601"; }

	@Override
	public OtherThirdAccountResponse clone()
	{
		// Stays null if super.clone throws.
		OtherThirdAccountResponse ret = null;
		try
		{
			ret = (OtherThirdAccountResponse)super.clone();
		}
		catch (Exception e)
		{
			// The exception is logged and not rethrown, so the caller gets null and must check for
			// it.
			ExceptionLogger.log("Exception", e);
		}
		return ret;
	}
}
