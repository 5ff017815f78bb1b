/*
 * Request bean for the filter type list, under service code 21011301, the same code as
 * DistrictSearchTypeSearchResponse. It carries a destination id and a search type.
 */
package ctrip.business.district;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 筛选类型列表的请求类
 */
public class DistrictSearchTypeSearchRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * Both fields are optional four-byte ints at indexes 0 and 1, and both default to 0.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int searchType = 0;

	public DistrictSearchTypeSearchRequest() {
		realServiceCode = "21011301";
	}

	/**
	 * Both fields are ints, so the superclass clone is enough.
	 */
	@Override
	public DistrictSearchTypeSearchRequest clone() {
		return (DistrictSearchTypeSearchRequest) super.clone();
	}
}
