/*
 * Holds an Int4 source type and a Dynamic code for service 95005601, with each annotation spelling
 * out empty format and serverType and length 0. The constructor sets the service code. clone wraps
 * the base class's copy in a try block, so it can return null.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * Request for service 95005601: is the third-party user (source, OAuth code) bound to an app account?
 */
public class OtherThirdAccountRequest extends CtripBusinessBean implements Cloneable
{
	/**
	 * Defaults to 0, and code defaults to "", until assigned.
	 */
	@SerializeField(index = 0, type = SerializeType.Int4, format = "", length = 0, require = true, serverType = "")
	public int sourceType = 0;
	@SerializeField(index = 1, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String code = "";

	public OtherThirdAccountRequest() { realServiceCode = "95005601"; }

	@Override
	public OtherThirdAccountRequest clone()
	{
		// Stays null if super.clone throws.
		OtherThirdAccountRequest ret = null;
		try
		{
			ret = (OtherThirdAccountRequest)super.clone();
		}
		catch (Exception e)
		{
			// Any exception is logged and swallowed, so callers must check the returned clone for
			// null.
			ExceptionLogger.log("Exception", e);
		}
		return ret;
	}
}
