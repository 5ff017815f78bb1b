/*
 * Holds one seasonal hot theme as three required strings: a title, a cover image address and a
 * link address. Unlike DistrictThemeItemModel, it carries no numeric id.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 当季热门主题
 */
public class HotThemeItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
	public String title = "";

	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String coverImgUrl = "";

	@SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
	public String linkUrl = "";
	@Override
	public HotThemeItemModel clone() {
		return (HotThemeItemModel) super.clone();
	}
}
