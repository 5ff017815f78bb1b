/*
 * One user in GetRecommendUserListResponse.recommendUserList: uid, nickname, school, portrait URL
 * and whether the user is followed. The four strings start empty and isFollow starts false, so the
 * constructor needs no body.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 推荐用户列表中的一个用户
 */
public class RecommendUserDetailInformationModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
	public String uID = "";

	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String nickName = "";

	@SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
	public String schoolName = "";

	@SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
	public String portraitURL = "";

	@SerializeField(index = 4, require = true, type = SerializeType.Boolean)
	public boolean isFollow;

	public RecommendUserDetailInformationModel() {
	}

	/**
	 * clone adds nothing to super.clone(), since the fields are strings and a boolean.
	 */
	@Override
	public RecommendUserDetailInformationModel clone() {
		return (RecommendUserDetailInformationModel) super.clone();
	}
}
