/*
 * Response bean for the trip query; it carries one int result at index 0 besides its service code.
 */
package ctrip.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 行程查询的响应类（result 0 成功）
 */
public class UserTravelSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int result = 0;

	public UserTravelSearchResponse() {
		// Sets the inherited realServiceCode to this service's code.
		realServiceCode = "30300101";
	}

	@Override
	public UserTravelSearchResponse clone() {
		return (UserTravelSearchResponse) super.clone();
	}
}
