/*
 * Request bean for the theme list of a district, with paging, sent under the service code
 * DistrictThemeListSearchResponse also uses.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 主题列表的请求类
 */
public class DistrictThemeListSearchRequest extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int pageIndex = 0;

	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int pageSize = 0;

	public DistrictThemeListSearchRequest() {
		realServiceCode = "21071001";
	}

	@Override
	public DistrictThemeListSearchRequest clone() {
		// Three int fields make up the whole state, so super.clone() is enough.
		return (DistrictThemeListSearchRequest) super.clone();
	}
}
