/*
 * Carries the request for a campus bus tour list by sale city and departure city. Its four fields
 * are ordered by serialization index, and realServiceCode matches GetCampusBusTourListResponse.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 获取校园活动线路列表请求类
 * 
 */
public class GetCampusBusTourListRequest extends CtripBusinessBean implements
		Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int serviceVersion;
	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String userId;
	@SerializeField(index = 2, require = true, type = SerializeType.Int10)
	public int saleCityId;
	@SerializeField(index = 3, require = true, type = SerializeType.Int10)
	public int departCityId;
	
	/**
	 * Every field starts at zero or an empty string, so userId, the only optional field, starts
	 * non-null.
	 */
	public GetCampusBusTourListRequest(){
		realServiceCode="80000803";
		serviceVersion=0;
		userId="";
		saleCityId=0;
		departCityId=0;
	}

	/**
	 * Returns the super.clone() result; if that call throws, the exception is logged and null is
	 * returned.
	 */
	@Override
	public GetCampusBusTourListRequest clone() {
		try {
			return (GetCampusBusTourListRequest) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return null;
	}
}
