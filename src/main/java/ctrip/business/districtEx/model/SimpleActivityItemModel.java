/*
 * One entry in the user's activity list. It carries four optional fields in index order 0 to 3,
 * each starting at 0 or an empty string until filled.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 我的活动列表中的一项（state 1 = 进行中）
 */
public class SimpleActivityItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int activityId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String title = "";

	/**
	 * Only state 1 has a stated meaning; any other value is simply not in progress.
	 */
	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int state = 0;

	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String linkUrl = "";

	@Override
	public SimpleActivityItemModel clone() {
		// The covariant return type lets callers get this class without casting.
		return (SimpleActivityItemModel) super.clone();
	}
}
