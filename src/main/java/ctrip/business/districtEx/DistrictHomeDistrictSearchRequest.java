/*
 * Request bean for setting the home district. Its single field is a nested BaseDistrictInfoModel
 * sent as a nullable class at index 0, under the service code shared with
 * DistrictHomeDistrictSearchResponse.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.districtEx.model.BaseDistrictInfoModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 设置常居地的请求类
 */
public class DistrictHomeDistrictSearchRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * NullableClass lets the serializer handle a null here. The initializer still gives each new
	 * request its own empty model.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.NullableClass, serverType = "BaseDistrictInfo")
	public BaseDistrictInfoModel districtInfoModel = new BaseDistrictInfoModel();

	public DistrictHomeDistrictSearchRequest() {
		realServiceCode = "21020301";
	}

	@Override
	public DistrictHomeDistrictSearchRequest clone() {
		return (DistrictHomeDistrictSearchRequest) super.clone();
	}
}
