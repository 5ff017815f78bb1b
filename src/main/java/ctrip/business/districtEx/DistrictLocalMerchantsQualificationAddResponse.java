/*
 * Response bean for the qualification submission. It holds one int status, under the service code
 * of DistrictLocalMerchantsQualificationAddRequest.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 提交商户资质认证的响应类（resultStatus 0 失败，1 审核中，2 已认证）
 */
public class DistrictLocalMerchantsQualificationAddResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * Defaults to 0, the failure value listed above. An unfilled response therefore reads as
	 * failed.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int resultStatus = 0;

	public DistrictLocalMerchantsQualificationAddResponse() {
		realServiceCode = "21080201";
	}

	@Override
	public DistrictLocalMerchantsQualificationAddResponse clone() {
		return (DistrictLocalMerchantsQualificationAddResponse) super.clone();
	}
}
