/*
 * Holds one banner entry as four strings. Each starts empty, is flagged required, and gets its
 * position and wire type from its SerializeField index and type.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 首页轮播图及周榜横幅（desc 中 ## 之间为副标题）
 */
public class DistrictBannerItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
	public String name = "";

	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String desc = "";

	@SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
	public String imgUrl = "";

	@SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
	public String linkUrl = "";
	/**
	 * Narrows the base class clone result to this type, so callers need no cast.
	 */
	@Override
	public DistrictBannerItemModel clone() {
		return (DistrictBannerItemModel) super.clone();
	}
}
