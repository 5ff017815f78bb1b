/*
 * Request bean that adds a favourite, under service code 21050101.
 * DistrictCollectionDeleteRequest, with the same four fields, uses service code 21050102.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 收藏的请求类：favType 类的 id（地点、游记等），所在目的地 districtId
 */
public class DistrictCollectionAddRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * districtId, id and favType are optional ints that default to 0.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int id = 0;

	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int favType = 0;

	/**
	 * userId is sent as a Dynamic string and defaults to empty.
	 */
	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String userId = "";

	public DistrictCollectionAddRequest() {
		realServiceCode = "21050101";
	}

	@Override
	public DistrictCollectionAddRequest clone() {
		return (DistrictCollectionAddRequest) super.clone();
	}
}
