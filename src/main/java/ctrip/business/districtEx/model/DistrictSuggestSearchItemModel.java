/*
 * Describes one entry offered by destination suggestion search. It names a resource by resourceId
 * and resourceType, ties it to a district by districtId and districtName, and adds a resource
 * count, a cover image and two flags. All ten fields are flagged required, with indices 0 through
 * 9.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 目的地联想搜索的一项（resourceType 为资源类型，extension 为资源的类别名）
 */
public class DistrictSuggestSearchItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int resourceId = 0;

	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String name = "";

	@SerializeField(index = 2, require = true, type = SerializeType.Int4)
	public int resourceType = 0;

	@SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
	public String extension = "";

	@SerializeField(index = 4, require = true, type = SerializeType.Int4)
	public int districtId = 0;

	@SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
	public String districtName = "";

	@SerializeField(index = 6, require = true, type = SerializeType.Int4)
	public int resourceCount = 0;

	@SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
	public String coverImg = "";

	/**
	 * isCountry and isInChina are independent flags. Both default to false, so an entry whose
	 * flags were never set reads as neither.
	 */
	@SerializeField(index = 8, require = true, type = SerializeType.Boolean)
	public boolean isCountry = false;

	@SerializeField(index = 9, require = true, type = SerializeType.Boolean)
	public boolean isInChina = false;
	@Override
	public DistrictSuggestSearchItemModel clone() {
		return (DistrictSuggestSearchItemModel) super.clone();
	}
}
