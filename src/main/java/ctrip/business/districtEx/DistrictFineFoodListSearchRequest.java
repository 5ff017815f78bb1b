/*
 * Request bean for one page of a district's food list. It sends a district id and two paging ints
 * at indices 0 to 2, under the service code of DistrictFineFoodListSearchResponse.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 美食列表的请求类
 */
public class DistrictFineFoodListSearchRequest extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	/**
	 * pageIndex and pageSize both start at 0. The caller sets them for each page it requests.
	 */
	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int pageIndex = 0;

	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int pageSize = 0;

	public DistrictFineFoodListSearchRequest() {
		realServiceCode = "21070201";
	}

	@Override
	public DistrictFineFoodListSearchRequest clone() {
		return (DistrictFineFoodListSearchRequest) super.clone();
	}
}
