/*
 * Response bean for updating a smart trip: an int result at index 0 and an error text at index 1.
 */
package ctrip.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 更新智能行程的响应类
 */
public class UpdateSmartTripResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int result = 0;

	/**
	 * Called errorMessage here, where the add and parse responses use resultMessage.
	 */
	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String errorMessage = "";

	public UpdateSmartTripResponse() {
		// Sets the inherited realServiceCode so the instance names its service.
		realServiceCode = "30300601";
	}

	@Override
	public UpdateSmartTripResponse clone() {
		return (UpdateSmartTripResponse) super.clone();
	}
}
