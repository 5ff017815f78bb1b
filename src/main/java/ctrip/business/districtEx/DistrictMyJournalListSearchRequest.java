/*
 * Request bean for a page of published journals, either the caller's own or another user's, chosen
 * by clientAuth.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 已发表游记列表的请求类：clientAuth 为空时是我的游记，否则是该用户的（pageIndex 从 1 开始）
 */
public class DistrictMyJournalListSearchRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * The default is the empty string, which the class comment maps to the caller's own journals,
	 * so another user's list needs this set.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Dynamic)
	public String clientAuth = "";

	/**
	 * The default 0 is below the first page 1.
	 */
	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int pageIndex = 0;

	public DistrictMyJournalListSearchRequest() {
		realServiceCode = "21030401";
	}

	@Override
	public DistrictMyJournalListSearchRequest clone() {
		return (DistrictMyJournalListSearchRequest) super.clone();
	}
}
