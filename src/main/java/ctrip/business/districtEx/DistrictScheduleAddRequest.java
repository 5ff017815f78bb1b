/*
 * Request bean that adds one place to the user's schedule. It names the place by id, district,
 * type code and name, gives the play date, and is answered by DistrictScheduleAddResponse under
 * the same service code.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 把一个地点加入我的行程的请求类：poiType 为地点类型码（0 景点 1 购物 2 娱乐 3 餐馆），playDate 为游玩日期 yyyyMMddHHmmss
 */
public class DistrictScheduleAddRequest extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int poiId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	/**
	 * Type codes count from 0, unlike the bit flags of the map search request.
	 */
	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int poiType = 0;

	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String poiName = "";

	/**
	 * Fourteen characters in the yyyyMMddHHmmss layout, built by the caller as text.
	 */
	@SerializeField(index = 4, require = false, type = SerializeType.Dynamic)
	public String playDate = "";

	@SerializeField(index = 5, require = false, type = SerializeType.Int4)
	public int source = 0;

	@SerializeField(index = 6, require = false, type = SerializeType.Dynamic)
	public String extension = "";

	public DistrictScheduleAddRequest() {
		realServiceCode = "21040601";
	}

	@Override
	public DistrictScheduleAddRequest clone() {
		return (DistrictScheduleAddRequest) super.clone();
	}
}
