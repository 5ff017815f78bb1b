/*
 * Request bean asking how many results a keyword gets within a district, answered by
 * DistrictSearchResultCountSearchResponse under the same service code.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 搜索结果数量的请求类
 */
public class DistrictSearchResultCountSearchRequest extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	/**
	 * The keyword defaults to an empty string rather than null.
	 */
	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String keyword = "";

	public DistrictSearchResultCountSearchRequest() {
		realServiceCode = "21070901";
	}

	@Override
	public DistrictSearchResultCountSearchRequest clone() {
		return (DistrictSearchResultCountSearchRequest) super.clone();
	}
}
