/*
 * Response bean for removing a favourite, under service code 21050102. Its code and msg fields
 * match those of the add response.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 取消收藏的响应类：code 0 成功，否则 msg 为原因
 */
public class DistrictCollectionDeleteResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * code starts at 0, the success value in the class comment, so msg matters only once code is
	 * set to something else.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int code = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String msg = "";

	public DistrictCollectionDeleteResponse() {
		realServiceCode = "21050102";
	}

	@Override
	public DistrictCollectionDeleteResponse clone() {
		return (DistrictCollectionDeleteResponse) super.clone();
	}
}
