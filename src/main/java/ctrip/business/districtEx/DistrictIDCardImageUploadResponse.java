/*
 * Response bean for the ID-card upload. It holds one string, json, with the service's reply, under
 * the service code of DistrictIDCardImageUploadRequest.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 证件图片上传的响应类：服务的 JSON 回复
 */
public class DistrictIDCardImageUploadResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * Starts empty, so callers parsing it must expect an empty string when nothing came back.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Dynamic)
	public String json = "";

	public DistrictIDCardImageUploadResponse() {
		realServiceCode = "21080301";
	}

	@Override
	public DistrictIDCardImageUploadResponse clone() {
		return (DistrictIDCardImageUploadResponse) super.clone();
	}
}
