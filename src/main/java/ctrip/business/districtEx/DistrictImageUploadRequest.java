/*
 * Request bean for uploading a single image. It sends channel, type, appKey, token, path and a
 * string latitude and longitude at indices 0 to 6, under the service code shared with
 * DistrictImageUploadResponse.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 上传一张图片的请求类（path 为本机文件）
 */
public class DistrictImageUploadRequest extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Dynamic)
	public String channel = "";

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String type = "";

	/**
	 * appKey and token are plain Dynamic strings defaulting to empty. This class does not check
	 * them.
	 */
	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String appKey = "";

	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String token = "";

	@SerializeField(index = 4, require = false, type = SerializeType.Dynamic)
	public String path = "";

	/**
	 * The coordinates come last, at indices 5 and 6, and are strings, as in the other
	 * location-carrying requests here.
	 */
	@SerializeField(index = 5, require = false, type = SerializeType.Dynamic)
	public String latitude = "";

	@SerializeField(index = 6, require = false, type = SerializeType.Dynamic)
	public String longitude = "";

	public DistrictImageUploadRequest() {
		realServiceCode = "21060101";
	}

	@Override
	public DistrictImageUploadRequest clone() {
		return (DistrictImageUploadRequest) super.clone();
	}
}
