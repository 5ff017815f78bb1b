/*
 * Request bean for one food's detail. It sends the food id, an int locality flag, string
 * coordinates and a district id at indices 0 to 4, under the service code shared with
 * DistrictFineFoodDetailSearchResponse.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 美食详情的请求类
 */
public class DistrictFineFoodDetailSearchRequest extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int foodId = 0;

	/**
	 * This flag is carried as a four-byte int rather than a Boolean and defaults to 0.
	 */
	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int isLocal = 0;

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String latitude = "";

	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String longitude = "";

	/**
	 * Declared last, at index 4, after the coordinates. A new field would take index 5.
	 */
	@SerializeField(index = 4, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	public DistrictFineFoodDetailSearchRequest() {
		realServiceCode = "21070101";
	}

	@Override
	public DistrictFineFoodDetailSearchRequest clone() {
		return (DistrictFineFoodDetailSearchRequest) super.clone();
	}
}
