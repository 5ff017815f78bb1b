/*
 * Request bean for the destination city list, under service code 21020401. Its single required
 * Boolean, isOversea, chooses the list.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 目的地城市列表的请求类（isOversea 为 true 时为海外）
 */
public class DistrictCityListSearchRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * isOversea stays false until the caller sets it, and it is the only field serialized.
	 */
	@SerializeField(index = 0, require = true, type = SerializeType.Boolean)
	public boolean isOversea = false;

	public DistrictCityListSearchRequest() {
		realServiceCode = "21020401";
	}

	@Override
	public DistrictCityListSearchRequest clone() {
		return (DistrictCityListSearchRequest) super.clone();
	}
}
