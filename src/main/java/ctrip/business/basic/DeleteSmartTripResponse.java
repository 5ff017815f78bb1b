/*
 * Response bean for deleting a smart trip: an int result at index 0 and a message at index 1.
 */
package ctrip.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 删除智能行程的响应类
 */
public class DeleteSmartTripResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int result = 0;

	/**
	 * This reply names the field message, while AddSmartTripResponse uses resultMessage.
	 */
	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String message = "";

	public DeleteSmartTripResponse() {
		// The code sits next to AddSmartTripResponse's 30300201 in the same group.
		realServiceCode = "30300202";
	}

	@Override
	public DeleteSmartTripResponse clone() {
		return (DeleteSmartTripResponse) super.clone();
	}
}
