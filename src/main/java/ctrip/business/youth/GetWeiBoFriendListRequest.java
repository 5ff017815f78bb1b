/*
 * Request bean for service 80000412 that asks for Weibo friends, naming the user by uID and
 * weiboUID and choosing the slice with lastGetId, count and pageId. clone() returns a shallow
 * copy. That is a full copy here, because every field is a primitive or an immutable String.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class GetWeiBoFriendListRequest extends CtripBusinessBean implements Cloneable
{
	public GetWeiBoFriendListRequest() {
		realServiceCode = "80000412";
	}
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int serviceVersion = 0;
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String uID = "";
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String weiboUID = "";
	/**
	 * Unlike lastGetId in GetUserListByNickRequest, this cursor is a String, so the format text's
	 * first-record value 0 is the text "0".
	 */
	@SerializeField(format = "0=从第一条开始获取", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String lastGetId = "";
	/**
	 * Format text: 0 fetches all.
	 */
	@SerializeField(format = "0=全部获取", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int count = 0;
	/**
	 * Page to get, from 1, of 25 users.
	 */
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int pageId = 0;
	
	@Override
	public GetWeiBoFriendListRequest clone() {
		GetWeiBoFriendListRequest newObj = null;
		try{
			// If super.clone() throws, the exception is logged and null is returned.
			newObj = (GetWeiBoFriendListRequest)super.clone();
		}
		catch(Exception ex){
			ExceptionLogger.log("Exception", ex);
		}
		
		return newObj;
	}
}
