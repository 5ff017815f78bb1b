package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.FollowUserInfoModel;

import java.util.ArrayList;

/**
 * 关注人
 * 
 */
public class FollowUserRequest extends CtripBusinessBean implements Cloneable {
	/** 关注用户列表 */
	@SerializeField(format = "", length = 0, require = true, type = SerializeType.List, serverType = "FollowUserInfo", index = 1)
	public ArrayList<FollowUserInfoModel> followUserList;
	/** 服务版本号 */
	@SerializeField(format = "", length = 0, require = true, type = SerializeType.Int4, serverType = "", index = 0)
	public int serviceVersion;

	/**
	 * The service code 80000402 is also set by FollowUserResponse, pairing request and reply. The
	 * follow list starts empty, not null.
	 */
	public FollowUserRequest() {
		this.serviceVersion = 0;
		this.followUserList = new ArrayList<FollowUserInfoModel>();
		this.realServiceCode = "80000402";
	}

	/**
	 * If ListCopier.copy throws, the error is logged and the super.clone() result is returned with
	 * its original list. If super.clone() throws, null is returned.
	 */
	@Override
	public FollowUserRequest clone() {
		FollowUserRequest clodeObj = null;
		try {
			clodeObj = (FollowUserRequest) super.clone();
			clodeObj.followUserList = ListCopier.copy(this.followUserList);
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}

		return clodeObj;
	}
}
