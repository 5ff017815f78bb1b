/*
 * Request bean for cities near a coordinate: a search type, a radius, paging and a keyword. All
 * seven fields are marked require = true.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 按经纬度查周边城市的请求类
 */
public class DistrictNearCitySearchRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * The coordinates are Strings, so their precision and format come from the caller.
	 */
	@SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
	public String latitude = "";

	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String longitude = "";

	@SerializeField(index = 2, require = true, type = SerializeType.Int4)
	public int searchType = 0;

	/**
	 * The radius is a String here, while DistrictNewShoppingListSearchRequest sends its distance
	 * as an int.
	 */
	@SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
	public String distance = "";

	@SerializeField(index = 4, require = true, type = SerializeType.Int4)
	public int pageIndex = 0;

	/**
	 * pageSize defaults to 0 like pageIndex, so both need values before sending.
	 */
	@SerializeField(index = 5, require = true, type = SerializeType.Int4)
	public int pageSize = 0;

	/**
	 * The default is the empty string, which is still sent because the field is required.
	 */
	@SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
	public String keyword = "";

	public DistrictNearCitySearchRequest() {
		realServiceCode = "21020201";
	}

	@Override
	public DistrictNearCitySearchRequest clone() {
		return (DistrictNearCitySearchRequest) super.clone();
	}
}
