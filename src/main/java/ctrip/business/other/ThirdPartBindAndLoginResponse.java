/*
 * Holds the answer to a bound third-party login: a result, a message, and the account's userID,
 * userName and ticket at indexes 0 to 4. Every string defaults to empty. The constructor sets the
 * service code that ThirdPartBindAndLoginRequest uses, and clone returns either a copy or null.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * Response for service 95009501: result 0 means logged in, as userID (userName) with the ticket.
 */
public class ThirdPartBindAndLoginResponse extends CtripBusinessBean implements Cloneable
{
	@SerializeField(index = 0, type = SerializeType.Int4, format = "", length = 0, require = true, serverType = "")
	public int result = 0;
	@SerializeField(index = 1, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String resultMessage = "";
	@SerializeField(index = 2, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String userID = "";
	@SerializeField(index = 3, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String userName = "";
	@SerializeField(index = 4, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String ticket = "";

	public ThirdPartBindAndLoginResponse() { realServiceCode = "95009501"; }

	@Override
	public ThirdPartBindAndLoginResponse clone()
	{
		// ret holds null unless super.clone returns normally, and that null is what gets returned
		// when it does not.
		ThirdPartBindAndLoginResponse ret = null;
		try
		{
			ret = (ThirdPartBindAndLoginResponse)super.clone();
		}
		catch (Exception e)
		{
			// If the clone fails, the exception is only logged. The method then returns null
			// instead of throwing, so callers must check the result before using any of its
			// fields.
			ExceptionLogger.log("Exception", e);
		}
		return ret;
	}
}
