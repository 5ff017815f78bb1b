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

	public LikesDetailInfoModel() {
		likeID = 0;
	}

	@Override
	public LikesDetailInfoModel clone() {
		return (LikesDetailInfoModel) super.clone();
	}
}
