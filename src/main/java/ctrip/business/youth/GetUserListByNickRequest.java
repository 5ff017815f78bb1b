/*
 * Request bean for service 80000411 that searches users by keyword for a given user, with
 * pageIndex, lastGetId and count choosing the slice and sortBy/sortType setting the order. Each
 * field's SerializeField annotation gives its index, wire type and required flag. clone() returns
 * a shallow copy.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class GetUserListByNickRequest extends CtripBusinessBean implements Cloneable
{
	public GetUserListByNickRequest() {
		// The same code is set in the GetUserListByNickResponse constructor.
		realServiceCode = "80000411";
	}
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int serviceVersion = 0;
	/**
	 * Format text: the user who starts the search.
	 */
	@SerializeField(format = "发起搜索的用户", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String userID = "";
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String keyword = "";
	@SerializeField(format = "0=从第页条开始获取", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int10)
	public int pageIndex = 0;
	/**
	 * Format text: 0 fetches from the first record.
	 */
	@SerializeField(format = "0=从第一条开始获取", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Int10)
	public int lastGetId = 0;
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int count = 0;
	/**
	 * Format text: 0 sorts by the GSUserID field and is the default. With sortType 0 meaning
	 * descending and 1 ascending, the default 0/0 gives GSUserID descending.
	 */
	@SerializeField(format = "0: 按GSUserID字段排序,默认值", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int sortBy = 0;
	@SerializeField(format = "0:降序;1:升序", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int sortType = 0;
	
	@Override
	public GetUserListByNickRequest clone() {
		// Object.clone copies each field, and ints and immutable Strings need nothing deeper. If
		// super.clone() throws, the exception is logged and null is returned.
		GetUserListByNickRequest newObj = null;
		try{
			newObj = (GetUserListByNickRequest)super.clone();
		}
		catch(Exception ex){
			ExceptionLogger.log("Exception", ex);
		}
		
		return newObj;
	}
}
