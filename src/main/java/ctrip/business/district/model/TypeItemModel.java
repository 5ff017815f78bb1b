/*
 * One entry of the filter type list, with a required int id at index 0 and a required Dynamic name
 * at index 1. Both are primitives or strings, so clone only casts the superclass copy.
 */
package ctrip.business.district.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 筛选类型中的一项
 */
public class TypeItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int itemID = 0;

	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String itemName = "";
	@Override
	public TypeItemModel clone() {
		return (TypeItemModel) super.clone();
	}
}
