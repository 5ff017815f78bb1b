/*
 * Request bean for one page of the user's notice list, keyed by a required page index.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 我的通知列表的请求类（pageIndex 从 1 开始）
 */
public class DistrictMyInfoListSearchRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * The default is 0, below the first page 1, so the caller must set it; the field is marked
	 * require = true.
	 */
	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int pageIndex = 0;

	public DistrictMyInfoListSearchRequest() {
		realServiceCode = "21030301";
	}

	@Override
	public DistrictMyInfoListSearchRequest clone() {
		return (DistrictMyInfoListSearchRequest) super.clone();
	}
}
