/*
 * Response bean for the home-district call. It holds one required int result, under the service
 * code of DistrictHomeDistrictSearchRequest.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 设置常居地的响应类
 */
public class DistrictHomeDistrictSearchResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * Marked require = true, unlike most fields in this package. Its value meanings are not
	 * defined here.
	 */
	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int result = 0;

	public DistrictHomeDistrictSearchResponse() {
		realServiceCode = "21020301";
	}

	@Override
	public DistrictHomeDistrictSearchResponse clone() {
		return (DistrictHomeDistrictSearchResponse) super.clone();
	}
}
