/*
 * Request bean for one page of the user's activity list; its service code matches the
 * activity-list response.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 我的活动列表的请求类（pageIndex 从 1 开始）
 */
public class DistrictMyActivityListSearchRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * The default is 0, below the first page number 1 given in the class comment, so a caller has
	 * to set a page before sending.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int pageIndex = 0;

	public DistrictMyActivityListSearchRequest() {
		realServiceCode = "21030501";
	}

	@Override
	public DistrictMyActivityListSearchRequest clone() {
		return (DistrictMyActivityListSearchRequest) super.clone();
	}
}
