/*
 * Response bean for the merchant claim check, under service code 21080601. It carries a single
 * optional int status.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 认领前的校验响应类（resultStatus 0 可用）
 */
public class DistrictClaimMerchantsValidResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * resultStatus starts at 0, the value the class comment reads as usable, so an instance that
	 * was never filled looks like a passing check.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int resultStatus = 0;

	public DistrictClaimMerchantsValidResponse() {
		realServiceCode = "21080601";
	}

	@Override
	public DistrictClaimMerchantsValidResponse clone() {
		return (DistrictClaimMerchantsValidResponse) super.clone();
	}
}
