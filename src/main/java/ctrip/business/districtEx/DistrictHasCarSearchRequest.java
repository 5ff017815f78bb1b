/*
 * Request bean for a ride-hailing availability check. It sends a start and an end point, each as
 * latitude, longitude and address strings at indices 0 to 5, under the service code shared with
 * DistrictHasCarSearchResponse.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 是否有从当前位置到地点的叫车服务的请求类
 */
public class DistrictHasCarSearchRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * The three from fields take indices 0 to 2. All coordinates are Dynamic strings, not numbers.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Dynamic)
	public String fromLatitude = "";

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String fromLongitude = "";

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String fromAddress = "";

	/**
	 * The three to fields follow at indices 3 to 5, in the same latitude, longitude, address order
	 * as the start point.
	 */
	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String toLatitude = "";

	@SerializeField(index = 4, require = false, type = SerializeType.Dynamic)
	public String toLongitude = "";

	@SerializeField(index = 5, require = false, type = SerializeType.Dynamic)
	public String toAddress = "";

	public DistrictHasCarSearchRequest() {
		realServiceCode = "21040801";
	}

	@Override
	public DistrictHasCarSearchRequest clone() {
		return (DistrictHasCarSearchRequest) super.clone();
	}
}
