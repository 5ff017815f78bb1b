/*
 * Request bean that asks for the merchant tag list for one poiType; its service code matches the
 * tag-list response.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 商户标签列表的请求类
 */
public class DistrictMerchantsTagListSearchRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * Same name and Int4 type as poiType at index 0 of DistrictMerchantsAddRequest. The default is
	 * 0.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int poiType = 0;

	public DistrictMerchantsTagListSearchRequest() {
		realServiceCode = "21080401";
	}

	@Override
	public DistrictMerchantsTagListSearchRequest clone() {
		return (DistrictMerchantsTagListSearchRequest) super.clone();
	}
}
