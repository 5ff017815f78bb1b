/*
 * Returns three qualification statuses (enterprise, guide, driver) for a merchant query; each uses
 * the 0/1/2 scale of the class comment.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 我的商户资质认证状态的响应类（0 未认证，1 审核中，2 已认证）
 */
public class DistrictMyLocalMerchantsQualificationSearchResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * All three statuses default to 0, the not-certified value, so an unfilled response shows
	 * nothing certified.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int enterpriseStatus = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int guideStatus = 0;

	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int driverStatus = 0;

	public DistrictMyLocalMerchantsQualificationSearchResponse() {
		realServiceCode = "21080101";
	}

	@Override
	public DistrictMyLocalMerchantsQualificationSearchResponse clone() {
		return (DistrictMyLocalMerchantsQualificationSearchResponse) super.clone();
	}
}
