/*
 * Response with the recommended users: result and resultMessages report the outcome, and
 * recommendUserList holds RecommendUserDetailInformationModel rows. Every field starts non-null,
 * and the service code matches GetRecommendUserListRequest.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.RecommendUserDetailInformationModel;

import java.util.ArrayList;

/**
 * 获取推荐用户列表的响应类
 */
public class GetRecommendUserListResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4, format = "0：成功;1：失败")
	public int result;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String resultMessages;

	@SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "RecommendUserDetailInformation")
	public ArrayList<RecommendUserDetailInformationModel> recommendUserList;

	public GetRecommendUserListResponse() {
		realServiceCode = "80000416";
		result = 0;
		resultMessages = "";
		recommendUserList = new ArrayList<RecommendUserDetailInformationModel>();
	}

	@Override
	public GetRecommendUserListResponse clone() {
		GetRecommendUserListResponse bean = (GetRecommendUserListResponse) super.clone();
		// recommendUserList is given ListCopier.copy of this list instead of the reference
		// super.clone() carried over. result and resultMessages need no such step, since an int
		// and a String cannot be changed in place.
		bean.recommendUserList = ListCopier.copy(this.recommendUserList);
		return bean;
	}
}
