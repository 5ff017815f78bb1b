/*
 * Request bean for the travel-note tag list, sending one Int4 type under the service code
 * DistrictTagListSearchResponse also sets.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 游记玩法标签列表的请求类
 */
public class DistrictTagListSearchRequest extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int type = 0;

	public DistrictTagListSearchRequest() {
		realServiceCode = "21030403";
	}

	@Override
	public DistrictTagListSearchRequest clone() {
		// A single int field is the whole state, so super.clone() covers it.
		return (DistrictTagListSearchRequest) super.clone();
	}
}
