/*
 * Response bean for order cancellation, with a boolean outcome at index 0 and a text message at
 * index 1.
 */
package ctrip.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 取消订单的响应类（result false 为失败）
 */
public class BasicOrderCancelResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * Defaults to false, which the class comment reads as failure, so a reply that was never
	 * decoded looks like a failed cancel.
	 */
	@SerializeField(index = 0, require = true, type = SerializeType.Boolean)
	public boolean result = false;

	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String resultMessage = "";

	public BasicOrderCancelResponse() {
		// The same code as BasicOrderCancelRequest ties the reply to its request.
		realServiceCode = "30100101";
	}

	@Override
	public BasicOrderCancelResponse clone() {
		return (BasicOrderCancelResponse) super.clone();
	}
}
