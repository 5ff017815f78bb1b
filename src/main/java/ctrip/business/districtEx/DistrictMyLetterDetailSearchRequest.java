/*
 * Request bean for one private letter's detail, keyed by a required letterId.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 私信详情的请求类
 */
public class DistrictMyLetterDetailSearchRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * Marked require = true. The default 0 is sent as is if the caller never sets it.
	 */
	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int letterId = 0;

	public DistrictMyLetterDetailSearchRequest() {
		realServiceCode = "21030202";
	}

	@Override
	public DistrictMyLetterDetailSearchRequest clone() {
		return (DistrictMyLetterDetailSearchRequest) super.clone();
	}
}
