/*
 * Request bean for a merchant qualification submission. It sends a merchant id, a type code, two
 * image ids, a login number and a company name at indices 0 to 5, under the service code shared
 * with DistrictLocalMerchantsQualificationAddResponse.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 提交商户资质认证的请求类
 */
public class DistrictLocalMerchantsQualificationAddRequest extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int merchantId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int typeCode = 0;

	/**
	 * The two images are referenced by int ids, not by paths. They are presumably obtained from an
	 * earlier upload whose reply the caller must parse.
	 */
	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int firstImageId = 0;

	@SerializeField(index = 3, require = false, type = SerializeType.Int4)
	public int secondImageId = 0;

	/**
	 * Although called a number, it is sent as a Dynamic string, so leading zeros or letters pass
	 * through unchanged.
	 */
	@SerializeField(index = 4, require = false, type = SerializeType.Dynamic)
	public String loginNumber = "";

	@SerializeField(index = 5, require = false, type = SerializeType.Dynamic)
	public String companyName = "";

	public DistrictLocalMerchantsQualificationAddRequest() {
		realServiceCode = "21080201";
	}

	@Override
	public DistrictLocalMerchantsQualificationAddRequest clone() {
		return (DistrictLocalMerchantsQualificationAddRequest) super.clone();
	}
}
