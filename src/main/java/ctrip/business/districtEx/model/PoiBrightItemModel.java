/*
 * Wraps a single optional string, bright, at serialize index 0, starting empty.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 地点的一条亮点
 */
public class PoiBrightItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Dynamic)
	public String bright = "";

	@Override
	public PoiBrightItemModel clone() {
		return (PoiBrightItemModel) super.clone();
	}
}
