/*
 * Request bean with no serialized fields. Building it only sets the service code it shares with
 * DistrictGetUidKeyResponse, and clone returns the base-class copy.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 会员分享链接用的联盟标识的请求类
 */
public class DistrictGetUidKeyRequest extends CtripBusinessBean implements Cloneable {

	public DistrictGetUidKeyRequest() {
		realServiceCode = "21050201";
	}

	@Override
	public DistrictGetUidKeyRequest clone() {
		return (DistrictGetUidKeyRequest) super.clone();
	}
}
