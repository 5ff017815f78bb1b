/*
 * Request bean for a favorite (like) action. It sends a district id, a target id, a favorite type,
 * and user and device strings at indices 0 to 4, under the service code shared with
 * DistrictFavoriteAddResponse.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 喜欢（点赞）的请求类：目的地 districtId 中 favType 类的 id（7 游记）
 */
public class DistrictFavoriteAddRequest extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	/**
	 * This is the id of the liked item, which favType classifies. It stays 0 until set.
	 */
	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int id = 0;

	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int favType = 0;

	/**
	 * userId and uuid are both Dynamic strings that start empty. A caller fills in whichever
	 * identity it has.
	 */
	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String userId = "";

	@SerializeField(index = 4, require = false, type = SerializeType.Dynamic)
	public String uuid = "";

	public DistrictFavoriteAddRequest() {
		realServiceCode = "21050301";
	}

	@Override
	public DistrictFavoriteAddRequest clone() {
		return (DistrictFavoriteAddRequest) super.clone();
	}
}
