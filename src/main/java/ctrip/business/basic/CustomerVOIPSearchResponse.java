/*
 * Response bean for the VOIP account query; it declares no fields and only binds its service code.
 */
package ctrip.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * VOIP 账号查询的响应类
 */
public class CustomerVOIPSearchResponse extends CtripBusinessBean implements Cloneable {


	public CustomerVOIPSearchResponse() {
		// Sets the inherited realServiceCode so every instance names its service.
		realServiceCode = "30200101";
	}

	@Override
	public CustomerVOIPSearchResponse clone() {
		return (CustomerVOIPSearchResponse) super.clone();
	}
}
