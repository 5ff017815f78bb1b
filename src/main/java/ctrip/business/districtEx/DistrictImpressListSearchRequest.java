/*
 * Request bean for one page of traveler impressions of a resource. It sends resource id, resource
 * type and page index at indices 0 to 2, under the service code shared with
 * DistrictImpressListSearchResponse.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 一个地点的游友印象列表的请求类：resourceType 为点评资源类型，pageIndex 从 1 起
 */
public class DistrictImpressListSearchRequest extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int resourceId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int resourceType = 0;

	/**
	 * Defaults to 0, although pages start at 1 as stated above, so callers must set it.
	 */
	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int pageIndex = 0;

	public DistrictImpressListSearchRequest() {
		realServiceCode = "21040501";
	}

	@Override
	public DistrictImpressListSearchRequest clone() {
		return (DistrictImpressListSearchRequest) super.clone();
	}
}
