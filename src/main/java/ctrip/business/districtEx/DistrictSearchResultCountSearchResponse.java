/*
 * Response bean for the result count search, holding seven separate Int4 counts, one per result
 * kind, under the same service code as its request.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 搜索结果数量的响应类
 */
public class DistrictSearchResultCountSearchResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * The field order follows the index values 0 through 6.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int districtCount = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int sightCount = 0;

	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int shoppingCount = 0;

	@SerializeField(index = 3, require = false, type = SerializeType.Int4)
	public int disportingCount = 0;

	@SerializeField(index = 4, require = false, type = SerializeType.Int4)
	public int restaurantCount = 0;

	@SerializeField(index = 5, require = false, type = SerializeType.Int4)
	public int fineFoodCount = 0;

	@SerializeField(index = 6, require = false, type = SerializeType.Int4)
	public int airportCount = 0;

	public DistrictSearchResultCountSearchResponse() {
		realServiceCode = "21070901";
	}

	@Override
	public DistrictSearchResultCountSearchResponse clone() {
		// Seven primitive ints are all the state, so the cast of super.clone() is the whole copy.
		return (DistrictSearchResultCountSearchResponse) super.clone();
	}
}
