/*
 * Response bean for adding a smart trip. The constructor ties it to its service code, and the
 * decoder fills result and resultMessage at indexes 0 and 1.
 */
package ctrip.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 添加智能行程的响应类（result 0、2、3 为成功）
 */
public class AddSmartTripResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * Check this against the success codes in the class comment; any other value counts as
	 * failure.
	 */
	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int result = 0;

	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String resultMessage = "";

	public AddSmartTripResponse() {
		// realServiceCode is inherited; setting it here makes every instance carry its service
		// code.
		realServiceCode = "30300201";
	}

	@Override
	public AddSmartTripResponse clone() {
		return (AddSmartTripResponse) super.clone();
	}
}
