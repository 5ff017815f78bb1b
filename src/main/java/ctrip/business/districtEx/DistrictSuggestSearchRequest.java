/*
 * Request bean for destination suggestions on a keyword within a district. It sends a count, a
 * position, paging and a search type under the code its response also sets.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 目的地联想搜索的请求类
 */
public class DistrictSuggestSearchRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * Every field of this request is marked require = true, unlike the optional fields of the
	 * other requests in this package.
	 */
	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int districtId = 0;

	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String keyword = "";

	/**
	 * count is a separate Int4 that sits beside pageIndex and pageSize.
	 */
	@SerializeField(index = 2, require = true, type = SerializeType.Int4)
	public int count = 0;

	@SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
	public String latitude = "";

	@SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
	public String longitude = "";

	@SerializeField(index = 5, require = true, type = SerializeType.Int4)
	public int pageIndex = 0;

	@SerializeField(index = 6, require = true, type = SerializeType.Int4)
	public int pageSize = 0;

	@SerializeField(index = 7, require = true, type = SerializeType.Int4)
	public int searchType = 0;

	public DistrictSuggestSearchRequest() {
		realServiceCode = "21040101";
	}

	@Override
	public DistrictSuggestSearchRequest clone() {
		return (DistrictSuggestSearchRequest) super.clone();
	}
}
