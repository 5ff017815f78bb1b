/*
 * Request bean for cancelling an order; it declares no fields and only sets its service code.
 */
package ctrip.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 取消订单的请求类
 */
public class BasicOrderCancelRequest extends CtripBusinessBean implements Cloneable {


	public BasicOrderCancelRequest() {
		// BasicOrderCancelResponse uses the same code, which pairs this request with its reply.
		realServiceCode = "30100101";
	}

	@Override
	public BasicOrderCancelRequest clone() {
		return (BasicOrderCancelRequest) super.clone();
	}
}
