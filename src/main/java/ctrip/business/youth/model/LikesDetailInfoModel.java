/*
 * One like in GetLikesListResponse.likesList: likeID, the liker's uid, nickname, school and
 * portrait URL, and isFollow. The strings start empty, the constructor sets likeID to 0, and
 * isFollow defaults to false.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 赞列表中的一条赞
 */
public class LikesDetailInfoModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int likeID;

	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String uID = "";

	@SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
	public String nickName = "";

	@SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
	public String schoolName = "";

	@SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
	public String portraitURL = "";

	@SerializeField(index = 5, require = true, type = SerializeType.Boolean)
	public boolean isFollow;

	public LikesDetailInfoModel() {
		likeID = 0;
	}

	/**
	 * clone only casts super.clone(), which is enough because every field is a primitive or a
	 * String.
	 */
	@Override
	public LikesDetailInfoModel clone() {
		return (LikesDetailInfoModel) super.clone();
	}
}
