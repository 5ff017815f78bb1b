/*
 * Response bean for POI suggestion search; it declares no fields and only binds its service code.
 */
package ctrip.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * POI 联想搜索的响应类
 */
public class SuggestPoiSearchResponse extends CtripBusinessBean implements Cloneable {


	public SuggestPoiSearchResponse() {
		// Sets the inherited realServiceCode to this service's code.
		realServiceCode = "30300402";
	}

	@Override
	public SuggestPoiSearchResponse clone() {
		return (SuggestPoiSearchResponse) super.clone();
	}
}
