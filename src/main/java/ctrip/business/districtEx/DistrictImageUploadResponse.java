/*
 * Response bean for an image upload. It holds the image service's reply as one JSON string, under
 * the service code of DistrictImageUploadRequest.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 上传图片的响应类：json 为图片服务的 JSON 应答（data[0] 的 data/fullUrl/thumbUrl/fileUrl/shootTime）
 */
public class DistrictImageUploadResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * Starts empty. Callers parse the JSON themselves to reach the entries named above.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Dynamic)
	public String json = "";

	public DistrictImageUploadResponse() {
		realServiceCode = "21060101";
	}

	@Override
	public DistrictImageUploadResponse clone() {
		return (DistrictImageUploadResponse) super.clone();
	}
}
