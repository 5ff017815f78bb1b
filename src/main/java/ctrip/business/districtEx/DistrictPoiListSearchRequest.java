/*
 * Request bean for the theme place list, carrying a theme id and paging values; the constructor
 * sets the same realServiceCode that DistrictPoiListSearchResponse sets, which pairs the two.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 主题地点列表的请求类
 */
public class DistrictPoiListSearchRequest extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int themeId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int pageIndex = 0;

	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int pageSize = 0;

	public DistrictPoiListSearchRequest() {
		realServiceCode = "21070801";
	}

	@Override
	public DistrictPoiListSearchRequest clone() {
		// Three int fields are the whole state, so the cast of super.clone() needs no extra
		// copying.
		return (DistrictPoiListSearchRequest) super.clone();
	}
}
