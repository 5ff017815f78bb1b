/*
 * Response bean for service 80000411 holding a result code, an optional message and the matched
 * users as UserSimpleInfoModel items. clone() shallow-copies the bean, then reassigns the list
 * from ListCopier.copy instead of keeping the reference that super.clone() took.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.UserSimpleInfoModel;

import java.util.ArrayList;

public class GetUserListByNickResponse extends CtripBusinessBean implements Cloneable
{
	public GetUserListByNickResponse() {
		realServiceCode = "80000411";
	}
	/**
	 * Format text: 0 success, 1 failure.
	 */
	@SerializeField(format = "0：成功;1：失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;
	/**
	 * The only field here marked require = false.
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String resultMessages = "";
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "UserSimpleInfo", type = SerializeType.List)
	public ArrayList<UserSimpleInfoModel> userSimpleInfoList = new ArrayList<UserSimpleInfoModel>();
	
	@Override
	public GetUserListByNickResponse clone() {
		GetUserListByNickResponse newObj = null;
		try{
			newObj = (GetUserListByNickResponse)super.clone();
			// Without this line the clone and the original would hold the same ArrayList, so a
			// change to one list would show in the other. If either step throws, the exception is
			// logged and newObj is returned as it stands at that point.
			newObj.userSimpleInfoList = ListCopier.copy(userSimpleInfoList);
		}
		catch(Exception ex){
			ExceptionLogger.log("Exception", ex);
		}
		
		return newObj;
	}
}
