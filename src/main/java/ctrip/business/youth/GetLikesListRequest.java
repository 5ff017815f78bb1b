/*
 * Request for the likes of one feed: feedID names the feed and lastGetId is the paging point. The
 * constructor sets the service code that GetLikesListResponse also carries and starts both fields
 * at 0.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 获取动态的赞列表的请求类（lastGetId为0时从头开始，否则取该赞之前的25条）
 */
public class GetLikesListRequest extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int feedID;

	@SerializeField(index = 1, require = true, type = SerializeType.Int4)
	public int lastGetId;

	public GetLikesListRequest() {
		realServiceCode = "80000509";
		feedID = 0;
		lastGetId = 0;
	}

	@Override
	public GetLikesListRequest clone() {
		return (GetLikesListRequest) super.clone();
	}
}
