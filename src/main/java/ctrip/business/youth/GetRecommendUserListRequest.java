/*
 * Request for one page of recommended users for queryUid, with count and pageId selecting the
 * page. The constructor starts at page 1 with count 0 and sets the service code shared with
 * GetRecommendUserListResponse.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 获取推荐用户列表的请求类（按页取，每页25条）
 */
public class GetRecommendUserListRequest extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
	public String queryUid;

	@SerializeField(index = 1, require = true, type = SerializeType.Int4)
	public int count;

	@SerializeField(index = 2, require = true, type = SerializeType.Int4)
	public int pageId;

	public GetRecommendUserListRequest() {
		realServiceCode = "80000416";
		queryUid = "";
		count = 0;
		pageId = 1;
	}

	@Override
	public GetRecommendUserListRequest clone() {
		return (GetRecommendUserListRequest) super.clone();
	}
}
