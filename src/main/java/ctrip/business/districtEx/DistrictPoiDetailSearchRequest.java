/*
 * Request bean for one place's detail, keyed by resource id and resource type.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 地点详情的请求类：resourceType 为点评资源类型（PoiType.cmtType）
 */
public class DistrictPoiDetailSearchRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * Both ids default to 0, so a detail request needs both set; resourceType is the comment-type
	 * value named in the class comment.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int resourceId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int resourceType = 0;

	public DistrictPoiDetailSearchRequest() {
		realServiceCode = "21040401";
	}

	@Override
	public DistrictPoiDetailSearchRequest clone() {
		return (DistrictPoiDetailSearchRequest) super.clone();
	}
}
