/*
 * Per-star comment counts for one place, from five stars down to one, held as five Int4 fields.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 一个地点各星级的点评条数
 */
public class CommentItemCountModel extends CtripBusinessBean implements Cloneable {

	/**
	 * Index 0 holds the five-star count, so the indices run opposite to the star value.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int fiveStarCount = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int fourStarCount = 0;

	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int threeStarCount = 0;

	@SerializeField(index = 3, require = false, type = SerializeType.Int4)
	public int twoStarCount = 0;

	/**
	 * Summing the five counts gives the rated total, e.g. 6 + 3 + 1 + 0 + 0 = 10.
	 */
	@SerializeField(index = 4, require = false, type = SerializeType.Int4)
	public int oneStarCount = 0;

	@Override
	public CommentItemCountModel clone() {
		return (CommentItemCountModel) super.clone();
	}
}
