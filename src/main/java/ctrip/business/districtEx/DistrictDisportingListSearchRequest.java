/*
 * Request bean for one page of the play list. It sends a district id, a string latitude and
 * longitude, an int distance and two paging ints at indices 0 to 5, under the service code of
 * DistrictDisportingListSearchResponse.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 玩乐列表的请求类
 */
public class DistrictDisportingListSearchRequest extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	/**
	 * The coordinates travel as Dynamic strings, not as numbers. Callers must format them as text
	 * before sending.
	 */
	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String latitude = "";

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String longitude = "";

	/**
	 * The request sends distance as a four-byte int, while the response returns its distance field
	 * as a string.
	 */
	@SerializeField(index = 3, require = false, type = SerializeType.Int4)
	public int distance = 0;

	/**
	 * Both paging fields default to 0, so each caller sets pageIndex and pageSize for the page it
	 * wants.
	 */
	@SerializeField(index = 4, require = false, type = SerializeType.Int4)
	public int pageIndex = 0;

	@SerializeField(index = 5, require = false, type = SerializeType.Int4)
	public int pageSize = 0;

	public DistrictDisportingListSearchRequest() {
		realServiceCode = "21070501";
	}

	@Override
	public DistrictDisportingListSearchRequest clone() {
		return (DistrictDisportingListSearchRequest) super.clone();
	}
}
