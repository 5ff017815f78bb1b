/*
 * Response bean for the destination detail search, tagged with service code 21000101. It declares
 * no serialized fields, and clone simply casts the superclass copy.
 */
package ctrip.business.district;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 目的地详情的响应类
 */
public class DistrictDetailSearchResponse extends CtripBusinessBean implements Cloneable {


	public DistrictDetailSearchResponse() {
		realServiceCode = "21000101";
	}

	@Override
	public DistrictDetailSearchResponse clone() {
		return (DistrictDetailSearchResponse) super.clone();
	}
}
