/*
 * Describes a follow or unfollow action between two users, given as string ids, and sets service
 * code 80000402. With only strings and an int, clone relies on the inherited clone and returns
 * null after logging if that throws.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class FollowUserInfoModel extends CtripBusinessBean implements Cloneable{
	
	@SerializeField(index = 0, require = true, format = "", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String userId;
	
	@SerializeField(index = 1, require = true, format = "", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String toUserId;
	
	/**
	 * follow 0 adds a follow and 1 removes it, so the default 0 means follow.
	 */
	@SerializeField(index = 2, require = true,format = "0:加关注;1:取消关注", length = 0, serverType = "", type = SerializeType.Int4)
	public int follow;
	
	public FollowUserInfoModel(){
		super();
		this.userId = "";
		this.toUserId = "";
		this.follow = 0;
		
		realServiceCode = "80000402";
	}

	@Override
	public FollowUserInfoModel clone() {
		FollowUserInfoModel model = null;
		try {
			model = (FollowUserInfoModel) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return model;
	}
}
