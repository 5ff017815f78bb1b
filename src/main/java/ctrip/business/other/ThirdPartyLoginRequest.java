/*
 * Holds a third-party login request: the source type, the uid and access token from that source, a
 * nickname, and the login way. The two numbers default to 0 and the three strings to empty. The
 * constructor sets the code that ThirdPartyLoginResponse uses, and clone returns a copy or null.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * Request for service 95006701: log in with a third-party account (source, its user id and token).
 */
public class ThirdPartyLoginRequest extends CtripBusinessBean implements Cloneable
{
	@SerializeField(index = 0, type = SerializeType.Int4, format = "", length = 0, require = true, serverType = "")
	public int sourceType = 0;
	@SerializeField(index = 1, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String uid = "";
	@SerializeField(index = 2, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String accessToken = "";
	/**
	 * This is the only request in this set that carries a nickname, and it sits between the token
	 * and the login way.
	 */
	@SerializeField(index = 3, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String nickName = "";
	@SerializeField(index = 4, type = SerializeType.Int4, format = "", length = 0, require = true, serverType = "")
	public int loginWay = 0;

	public ThirdPartyLoginRequest() { realServiceCode = "95006701"; }

	@Override
	public ThirdPartyLoginRequest clone()
	{
		ThirdPartyLoginRequest ret = null;
		// If super.clone throws, the catch below logs the exception and the method returns the
		// initial null.
		try
		{
			ret = (ThirdPartyLoginRequest)super.clone();
		}
		catch (Exception e)
		{
			ExceptionLogger.log("Exception", e);
		}
		return ret;
	}
}
