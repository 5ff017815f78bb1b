/*
 * Holds the result status and message returned for an add-merchant request; its realServiceCode
 * matches DistrictMerchantsAddRequest.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 添加商户的响应类（resultStatus 0 失败）
 */
public class DistrictMerchantsAddResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * The default is 0, the failure value given in the class comment, so a response that was never
	 * filled reads as a failure.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int resultStatus = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String resultMessage = "";

	public DistrictMerchantsAddResponse() {
		realServiceCode = "21080501";
	}

	/**
	 * Only super.clone() is used, because both fields are an int and an immutable String.
	 */
	@Override
	public DistrictMerchantsAddResponse clone() {
		return (DistrictMerchantsAddResponse) super.clone();
	}
}
