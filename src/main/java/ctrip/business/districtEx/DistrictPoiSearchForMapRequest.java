/*
 * Request bean for the nearby map search: a bit mask of place kinds, a centre point and a radius,
 * sent under the code its response class also sets.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 地图周边搜索的请求类：searchType 为位标记（景点 1 购物 2 娱乐 4 餐馆 8 酒店 0x10），radius 为公里
 */
public class DistrictPoiSearchForMapRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * Kinds combine with bitwise OR, e.g. sights plus restaurants is 1 | 8 = 9.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int searchType = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String latitude = "";

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String longitude = "";

	/**
	 * Sent as text, e.g. "5" for five kilometres.
	 */
	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String radius = "";

	public DistrictPoiSearchForMapRequest() {
		realServiceCode = "21040701";
	}

	@Override
	public DistrictPoiSearchForMapRequest clone() {
		return (DistrictPoiSearchForMapRequest) super.clone();
	}
}
