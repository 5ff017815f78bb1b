/*
 * Holds one theme of a destination: a numeric id, a title, a cover image address and travelCount,
 * each optional for serialization.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 目的地的一个主题
 */
public class DistrictThemeItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int themeId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String themeTitle = "";

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String coverImageUrl = "";

	/**
	 * An Int4 wire value that starts at zero, and a theme keeps zero when no count is set.
	 */
	@SerializeField(index = 3, require = false, type = SerializeType.Int4)
	public int travelCount = 0;

	@Override
	public DistrictThemeItemModel clone() {
		return (DistrictThemeItemModel) super.clone();
	}
}
