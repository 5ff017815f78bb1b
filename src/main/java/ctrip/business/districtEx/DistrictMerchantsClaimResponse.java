/*
 * Holds the status and message returned for a merchant claim; its realServiceCode matches
 * DistrictMerchantsClaimRequest.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 认领商户的响应类（resultStatus 1 已提交）
 */
public class DistrictMerchantsClaimResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * The default 0 differs from the submitted value 1, so a response left at its defaults does
	 * not read as submitted.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int resultStatus = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String resultMessage = "";

	public DistrictMerchantsClaimResponse() {
		realServiceCode = "21080701";
	}

	@Override
	public DistrictMerchantsClaimResponse clone() {
		return (DistrictMerchantsClaimResponse) super.clone();
	}
}
