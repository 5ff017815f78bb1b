/*
 * Names one destination of a journal as a districtId paired with a districtName. Both are optional
 * for serialization and start at zero and an empty string.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 游记的一个目的地
 */
public class LocationItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String districtName = "";

	@Override
	public LocationItemModel clone() {
		return (LocationItemModel) super.clone();
	}
}
