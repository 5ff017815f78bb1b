/*
 * Response bean for the favorite action. It holds an int status code and a message string, under
 * the service code of DistrictFavoriteAddRequest.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 喜欢（点赞）的响应类（code 0 成功）
 */
public class DistrictFavoriteAddResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * Starts at 0, which is the success value given above. An unfilled bean is therefore
	 * indistinguishable from a successful one.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int code = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String msg = "";

	public DistrictFavoriteAddResponse() {
		realServiceCode = "21050301";
	}

	@Override
	public DistrictFavoriteAddResponse clone() {
		return (DistrictFavoriteAddResponse) super.clone();
	}
}
