/*
 * Describes one place inside a theme with six optional fields, each starting at an empty string or
 * zero.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 主题中的一个地点
 */
public class DistrictPoiItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int poiId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String poiName = "";

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String coverImg = "";

	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String poiDesc = "";

	/**
	 * star is text, not a number, so any rating arithmetic must parse it first;
	 * SightCommentItemModel, by contrast, holds star as an int.
	 */
	@SerializeField(index = 4, require = false, type = SerializeType.Dynamic)
	public String star = "";

	@SerializeField(index = 5, require = false, type = SerializeType.Int4)
	public int poiType = 0;

	@Override
	public DistrictPoiItemModel clone() {
		return (DistrictPoiItemModel) super.clone();
	}
}
