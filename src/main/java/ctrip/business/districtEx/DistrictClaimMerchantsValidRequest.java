/*
 * Request bean for the check before a merchant claim, under service code 21080601. It sends a
 * merchant id, a place id, a check type and a merchant name, all optional.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 认领前的校验请求类（validType 2：当地商户的昵称是否可用）
 */
public class DistrictClaimMerchantsValidRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * merchantsId, poiId and validType are four-byte ints at indexes 0 to 2, and each defaults to
	 * 0.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int merchantsId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int poiId = 0;

	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int validType = 0;

	/**
	 * merchantsName is the only string field, and it defaults to empty.
	 */
	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String merchantsName = "";

	public DistrictClaimMerchantsValidRequest() {
		realServiceCode = "21080601";
	}

	@Override
	public DistrictClaimMerchantsValidRequest clone() {
		return (DistrictClaimMerchantsValidRequest) super.clone();
	}
}
