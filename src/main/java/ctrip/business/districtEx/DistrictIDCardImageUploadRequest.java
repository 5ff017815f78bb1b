/*
 * Request bean for uploading an ID-card image. It sends token, type and path strings at indices 0
 * to 2, under the service code shared with DistrictIDCardImageUploadResponse.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 证件图片上传的请求类
 */
public class DistrictIDCardImageUploadRequest extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Dynamic)
	public String token = "";

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String type = "";

	/**
	 * The file location travels as a Dynamic string and starts empty. The caller sets it before
	 * sending.
	 */
	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String path = "";

	public DistrictIDCardImageUploadRequest() {
		realServiceCode = "21080301";
	}

	@Override
	public DistrictIDCardImageUploadRequest clone() {
		return (DistrictIDCardImageUploadRequest) super.clone();
	}
}
