/*
 * Response bean for the ride-hailing check. It holds a boolean flag and a link string, under the
 * service code of DistrictHasCarSearchRequest.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 是否有叫车服务的响应类：有则 linkUrl 为叫车页
 */
public class DistrictHasCarSearchResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * Defaults to false, so an unfilled response reads as "no service".
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Boolean)
	public boolean hasCar = false;

	/**
	 * Starts empty. It is filled only alongside a true hasCar, per the class comment.
	 */
	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String linkUrl = "";

	public DistrictHasCarSearchResponse() {
		realServiceCode = "21040801";
	}

	@Override
	public DistrictHasCarSearchResponse clone() {
		return (DistrictHasCarSearchResponse) super.clone();
	}
}
