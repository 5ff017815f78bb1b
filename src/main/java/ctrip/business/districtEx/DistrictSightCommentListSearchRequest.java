/*
 * Request bean for a comment list, covering either a user's comments or those of one place, with a
 * star filter, a sort order and paging. DistrictSightCommentListSearchResponse uses the same
 * service code.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 点评列表的请求类：queryType 1 为用户的点评（clientAuth 为空时是我的），否则为地点 resourceId 的点评；resourceType 见 PoiType.cmtType；pageIndex 从 1 开始
 */
public class DistrictSightCommentListSearchRequest extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int resourceId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int resourceType = 0;

	/**
	 * Only the value 1 selects a user's comments; 0 and every other value query the place given by
	 * resourceId.
	 */
	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int queryType = 0;

	/**
	 * Counts from 1, so the first page is requested with 1 rather than the default 0.
	 */
	@SerializeField(index = 3, require = false, type = SerializeType.Int4)
	public int pageIndex = 0;

	@SerializeField(index = 4, require = false, type = SerializeType.Dynamic)
	public String clientAuth = "";

	@SerializeField(index = 5, require = false, type = SerializeType.Int4)
	public int isGlobal = 0;

	/** 只要该星级的点评（0 全部） */
	@SerializeField(index = 6, require = false, type = SerializeType.Int4)
	public int star = 0;

	/** 排序：1 智能，2 日期，3 有用 */
	@SerializeField(index = 7, require = false, type = SerializeType.Int4)
	public int sortType = 1;

	/**
	 * The constructor sets only the service code, so star stays 0 (all comments) and sortType
	 * stays 1 unless the caller changes them.
	 */
	public DistrictSightCommentListSearchRequest() {
		realServiceCode = "21040201";
	}

	@Override
	public DistrictSightCommentListSearchRequest clone() {
		return (DistrictSightCommentListSearchRequest) super.clone();
	}
}
