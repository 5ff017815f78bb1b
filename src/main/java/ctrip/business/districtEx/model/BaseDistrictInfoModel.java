/*
 * Basic destination record holding an id, a name and an in-China flag, with all three fields
 * marked require = true.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 目的地基本信息（周边城市查询的结果项，常居地设置的参数）
 */
public class BaseDistrictInfoModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int districtId = 0;

	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String districtName = "";

	@SerializeField(index = 2, require = true, type = SerializeType.Boolean)
	public boolean isInChina = false;
	@Override
	public BaseDistrictInfoModel clone() {
		// All fields are primitives or immutable Strings, so super.clone() is the whole copy.
		return (BaseDistrictInfoModel) super.clone();
	}
}
