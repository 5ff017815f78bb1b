/*
 * Holds a request to log in through a bound third-party user. It carries the source type, the uid,
 * the access token and the login way at indexes 0 to 3. Every annotation here sets format, length
 * and serverType to empty or zero. The constructor sets the code that
 * ThirdPartBindAndLoginResponse uses.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * Request for service 95009501: log in with the app account the third-party user is bound to.
 */
public class ThirdPartBindAndLoginRequest extends CtripBusinessBean implements Cloneable
{
	@SerializeField(index = 0, type = SerializeType.Int4, format = "", length = 0, require = true, serverType = "")
	public int sourceType = 0;
	@SerializeField(index = 1, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String uid = "";
	@SerializeField(index = 2, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String accessToken = "";
	@SerializeField(index = 3, type = SerializeType.Int4, format = "", length = 0, require = true, serverType = "")
	public int loginWay = 0;

	public ThirdPartBindAndLoginRequest() { realServiceCode = "95009501"; }

	@Override
	public ThirdPartBindAndLoginRequest clone()
	{
		// ret starts as null and stays null when super.clone throws.
		ThirdPartBindAndLoginRequest ret = null;
		try
		{
			ret = (ThirdPartBindAndLoginRequest)super.clone();
		}
		catch (Exception e)
		{
			// The exception is logged rather than rethrown, so callers of clone must be ready for
			// a null return.
			ExceptionLogger.log("Exception", e);
		}
		return ret;
	}
}
