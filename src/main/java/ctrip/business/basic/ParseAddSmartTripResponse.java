/*
 * Response bean for parsing and adding a trip: an int result at index 0 and a result message at
 * index 1.
 */
package ctrip.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 解析并添加行程的响应类
 */
public class ParseAddSmartTripResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int result = 0;

	/**
	 * Empty rather than null until decoded.
	 */
	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String resultMessage = "";

	public ParseAddSmartTripResponse() {
		// The code follows ParseSMSResponse's 30300301 in the same group.
		realServiceCode = "30300302";
	}

	@Override
	public ParseAddSmartTripResponse clone() {
		return (ParseAddSmartTripResponse) super.clone();
	}
}
