/*
 * Request bean for one page of the user's private letter list.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 我的私信列表的请求类（pageIndex 从 1 开始）
 */
public class DistrictMyLetterListSearchRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * Marked require = true. The default 0 is below the first page 1, so callers set it before
	 * sending.
	 */
	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int pageIndex = 0;

	public DistrictMyLetterListSearchRequest() {
		realServiceCode = "21030201";
	}

	@Override
	public DistrictMyLetterListSearchRequest clone() {
		return (DistrictMyLetterListSearchRequest) super.clone();
	}
}
