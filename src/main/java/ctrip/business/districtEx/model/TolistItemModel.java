/*
 * One entry of a reputation list, holding only a required title and a cover image URL.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 口碑榜单
 */
public class TolistItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
	public String title = "";

	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String coverImgUrl = "";
	@Override
	public TolistItemModel clone() {
		// The covariant return type lets callers use the clone without casting.
		return (TolistItemModel) super.clone();
	}
}
