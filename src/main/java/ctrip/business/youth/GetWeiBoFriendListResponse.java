/*
 * Response bean for service 80000412 that splits the friends into two lists: ctripUserList of
 * CtripWeiboUserInfoModel and weiboUserList of WeiboUserInfoModel. It also carries a total count
 * and a flag for whether any Weibo friends exist. clone() shallow-copies the bean, then reassigns
 * both lists from ListCopier.copy instead of keeping the references that super.clone() took.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.CtripWeiboUserInfoModel;
import ctrip.business.youth.model.WeiboUserInfoModel;

import java.util.ArrayList;

public class GetWeiBoFriendListResponse extends CtripBusinessBean implements Cloneable
{
	public GetWeiBoFriendListResponse() {
		realServiceCode = "80000412";
	}
	@SerializeField(format = "0：成功;1：失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String resultMessages = "";
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "CtripWeiboUserInfo", type = SerializeType.List)
	public ArrayList<CtripWeiboUserInfoModel> ctripUserList = new ArrayList<CtripWeiboUserInfoModel>();
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "WeiboUserInfo", type = SerializeType.List)
	public ArrayList<WeiboUserInfoModel> weiboUserList = new ArrayList<WeiboUserInfoModel>();
	/**
	 * Sent with the Int10 wire type, unlike the Int4 result code.
	 */
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Int10)
	public int total = 0;
	/**
	 * Whether the user has Weibo friends at all.
	 */
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
	public boolean hasWeiboFriends = false;
	
	@Override
	public GetWeiBoFriendListResponse clone() {
		GetWeiBoFriendListResponse newObj = null;
		try{
			newObj = (GetWeiBoFriendListResponse)super.clone();
			// Both lists are reassigned. Leaving either out would make the clone share that
			// ArrayList with the original. If a step throws, the exception is logged and newObj is
			// returned with only the lists already replaced.
			newObj.ctripUserList = ListCopier.copy(ctripUserList);
			newObj.weiboUserList = ListCopier.copy(weiboUserList);
		}
		catch(Exception ex){
			ExceptionLogger.log("Exception", ex);
		}
		
		return newObj;
	}
}
