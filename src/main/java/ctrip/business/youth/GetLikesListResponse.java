/*
 * Response holding the likes of a feed: result and resultMessages report the outcome, totalLikes
 * gives a count, and likesList holds LikesDetailInfoModel rows. The constructor sets the same
 * service code as GetLikesListRequest and starts every field non-null.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.LikesDetailInfoModel;

import java.util.ArrayList;

/**
 * 获取动态的赞列表的响应类
 */
public class GetLikesListResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4, format = "0：成功;1：失败")
	public int result;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String resultMessages;

	@SerializeField(index = 2, require = true, type = SerializeType.Int4)
	public int totalLikes;

	@SerializeField(index = 3, require = true, type = SerializeType.List, serverType = "LikesDetailInfo")
	public ArrayList<LikesDetailInfoModel> likesList;

	public GetLikesListResponse() {
		realServiceCode = "80000509";
		result = 0;
		resultMessages = "";
		totalLikes = 0;
		likesList = new ArrayList<LikesDetailInfoModel>();
	}

	@Override
	public GetLikesListResponse clone() {
		// The clone's likesList is set to what ListCopier.copy returns for this list, instead of
		// the reference that super.clone() carried over. The other fields are an int count, an int
		// result and a String, so they need no such step.
		GetLikesListResponse bean = (GetLikesListResponse) super.clone();
		bean.likesList = ListCopier.copy(this.likesList);
		return bean;
	}
}
