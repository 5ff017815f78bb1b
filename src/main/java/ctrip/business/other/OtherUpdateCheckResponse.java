/*
 * Holds the update check result of service 95002001: four Dynamic and DateTime strings, a Boolean
 * force flag and an Int4 count, annotated with indexes 0 to 6. The constructor sets the service
 * code. clone catches any exception from the base class's copy, logs it and returns null, so its
 * result can be null.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * Response for service 95002001: the current release, where to get it and whether it is forced.
 */
public class OtherUpdateCheckResponse extends CtripBusinessBean implements Cloneable
{
	/**
	 * currentVersion, downloadUrl and versionRemark all start as "".
	 */
	@SerializeField(index = 0, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String currentVersion = "";
	@SerializeField(index = 1, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String downloadUrl = "";
	@SerializeField(index = 2, type = SerializeType.Dynamic, format = "", length = 0, require = true, serverType = "")
	public String versionRemark = "";
	/**
	 * Both DateTime fields are declared as String here, so any parsing into a date is left to the
	 * code that reads them; each starts as "".
	 */
	@SerializeField(index = 3, type = SerializeType.DateTime, format = "", length = 0, require = true, serverType = "")
	public String localDateTime = "";
	@SerializeField(index = 4, type = SerializeType.DateTime, format = "", length = 0, require = true, serverType = "")
	public String utcDateTime = "";
	/**
	 * Starts false, so an unfilled response does not ask for a forced update.
	 */
	@SerializeField(index = 5, type = SerializeType.Boolean, format = "", length = 0, require = true, serverType = "")
	public boolean isForceUpdate = false;
	/**
	 * Starts at 0 until filled.
	 */
	@SerializeField(index = 6, type = SerializeType.Int4, format = "", length = 0, require = true, serverType = "")
	public int grayReleaseNum = 0;

	public OtherUpdateCheckResponse() { realServiceCode = "95002001"; }

	@Override
	public OtherUpdateCheckResponse clone()
	{
		// Stays null if super.clone throws.
		OtherUpdateCheckResponse ret = null;
		try
		{
			ret = (OtherUpdateCheckResponse)super.clone();
		}
		catch (Exception e)
		{
			// The exception is logged and not rethrown, so null reaches the caller.
			ExceptionLogger.log("Exception", e);
		}
		return ret;
	}
}
