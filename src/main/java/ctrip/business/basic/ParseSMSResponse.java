/*
 * Response bean for SMS parsing; it carries one int result at index 0 besides its service code.
 */
package ctrip.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 解析短信的响应类
 */
public class ParseSMSResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int result = 0;

	public ParseSMSResponse() {
		// Sets the inherited realServiceCode; ParseAddSmartTripResponse uses the next code,
		// 30300302.
		realServiceCode = "30300301";
	}

	@Override
	public ParseSMSResponse clone() {
		return (ParseSMSResponse) super.clone();
	}
}
