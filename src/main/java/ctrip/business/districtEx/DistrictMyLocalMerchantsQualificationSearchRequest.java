/*
 * Request bean asking for the merchant qualification statuses of one merchantId.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 我的商户资质认证状态的请求类
 */
public class DistrictMyLocalMerchantsQualificationSearchRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * The only field. It defaults to 0 and is marked require = false, so a request may go out
	 * without setting it.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int merchantId = 0;

	public DistrictMyLocalMerchantsQualificationSearchRequest() {
		realServiceCode = "21080101";
	}

	@Override
	public DistrictMyLocalMerchantsQualificationSearchRequest clone() {
		return (DistrictMyLocalMerchantsQualificationSearchRequest) super.clone();
	}
}
