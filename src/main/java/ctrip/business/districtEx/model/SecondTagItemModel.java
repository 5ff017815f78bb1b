/*
 * Gives one second-level merchant tag by id and name. It names the parent only as text in
 * firstTagName, with no parent id, so grouping by parent means comparing strings.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 商户的一个标签（二级），及其所属的一级标签
 */
public class SecondTagItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int tagId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String tagName = "";

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String firstTagName = "";

	@Override
	public SecondTagItemModel clone() {
		return (SecondTagItemModel) super.clone();
	}
}
