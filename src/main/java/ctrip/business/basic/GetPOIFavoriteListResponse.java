/*
 * Response bean for the POI favourite list; it declares no fields and only binds its service code.
 */
package ctrip.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * POI 收藏列表的响应类
 */
public class GetPOIFavoriteListResponse extends CtripBusinessBean implements Cloneable {


	public GetPOIFavoriteListResponse() {
		// Sets the inherited realServiceCode to this service's code.
		realServiceCode = "30300401";
	}

	@Override
	public GetPOIFavoriteListResponse clone() {
		return (GetPOIFavoriteListResponse) super.clone();
	}
}
