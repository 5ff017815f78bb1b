/*
 * Response bean for POI recommendations; it carries one int result at index 0 besides its service
 * code.
 */
package ctrip.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 推荐 POI 的响应类
 */
public class RecommendPOIResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int result = 0;

	public RecommendPOIResponse() {
		// Shares the 303004xx group with the other POI and hotel suggestion responses.
		realServiceCode = "30300403";
	}

	@Override
	public RecommendPOIResponse clone() {
		return (RecommendPOIResponse) super.clone();
	}
}
