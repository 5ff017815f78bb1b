/*
 * Response bean for the destination image list search, tagged with service code 21000301. It
 * declares no serialized fields of its own.
 */
package ctrip.business.district;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 目的地图片列表的响应类
 */
public class DistrictImageListSearchResponse extends CtripBusinessBean implements Cloneable {


	public DistrictImageListSearchResponse() {
		realServiceCode = "21000301";
	}

	@Override
	public DistrictImageListSearchResponse clone() {
		// With no own fields, the superclass clone cast back is the whole copy.
		return (DistrictImageListSearchResponse) super.clone();
	}
}
