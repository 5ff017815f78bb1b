/*
 * Request bean that removes a favourite, under service code 21050102. Its fields mirror
 * DistrictCollectionAddRequest: the destination, the item id, its favourite type and the user.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 取消收藏的请求类
 */
public class DistrictCollectionDeleteRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * All four fields are optional; the ints default to 0 and userId defaults to empty.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int id = 0;

	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int favType = 0;

	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String userId = "";

	public DistrictCollectionDeleteRequest() {
		realServiceCode = "21050102";
	}

	@Override
	public DistrictCollectionDeleteRequest clone() {
		return (DistrictCollectionDeleteRequest) super.clone();
	}
}
