/*
 * Response bean for hotel suggestion search; it carries one int result at index 0 besides its
 * service code.
 */
package ctrip.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 酒店联想搜索的响应类
 */
public class SuggestHotelSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int result = 0;

	public SuggestHotelSearchResponse() {
		// Shares the 303004xx group with the POI responses, for example 30300402 for POI
		// suggestion.
		realServiceCode = "30300404";
	}

	@Override
	public SuggestHotelSearchResponse clone() {
		return (SuggestHotelSearchResponse) super.clone();
	}
}
