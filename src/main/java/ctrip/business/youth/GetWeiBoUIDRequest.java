/*
 * Request bean for service 80000415 carrying only a service version and a user id, uID.
 * GetWeiBoUIDResponse sets the same service code and returns weiBoUID. clone() is a shallow copy
 * that logs and returns null if super.clone() throws.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class GetWeiBoUIDRequest extends CtripBusinessBean implements Cloneable
{
	public GetWeiBoUIDRequest() {
		realServiceCode = "80000415";
	}
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int serviceVersion = 0;
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String uID = "";
	
	@Override
	public GetWeiBoUIDRequest clone() {
		GetWeiBoUIDRequest newObj = null;
		try{
			newObj = (GetWeiBoUIDRequest)super.clone();
		}
		catch(Exception ex){
			ExceptionLogger.log("Exception", ex);
		}
		
		return newObj;
	}
}
