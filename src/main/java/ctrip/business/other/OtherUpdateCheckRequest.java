/*
 * Holds four inputs of the update check for service 95002001: two Int4 fields and two Dynamic
 * strings, annotated with indexes 0 to 3. The constructor sets the service code. clone catches any
 * exception from the base class's copy, logs it and returns null instead of throwing.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * Request for service 95002001: is there a newer release of the app for this device?
 */
public class OtherUpdateCheckRequest extends CtripBusinessBean implements Cloneable
{
	/**
	 * Both Int4 fields, this one and flag, start at 0 until assigned.
	 */
	@SerializeField(index = 0, type = SerializeType.Int4, format = "", length = 0, require = true, serverType = "")
	public int serviceVersion = 0;
	@SerializeField(index = 1, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String deviceToken = "";
	/**
	 * Like deviceToken, it starts as "" rather than null.
	 */
	@SerializeField(index = 2, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String uUID = "";
	@SerializeField(index = 3, type = SerializeType.Int4, format = "", length = 0, require = true, serverType = "")
	public int flag = 0;

	public OtherUpdateCheckRequest() { realServiceCode = "95002001"; }

	@Override
	public OtherUpdateCheckRequest clone()
	{
		// Stays null when super.clone throws.
		OtherUpdateCheckRequest ret = null;
		try
		{
			ret = (OtherUpdateCheckRequest)super.clone();
		}
		catch (Exception e)
		{
			// The exception is logged and swallowed, so callers receive null and must check for
			// it.
			ExceptionLogger.log("Exception", e);
		}
		return ret;
	}
}
