/*
 * Three sub-scores of one place, kept as text in fixed slots whose meaning depends on the place
 * type.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 一个地点的三项分项评分（如 景色/趣味/性价比，口味/环境/服务），如 "4.5"
 */
public class CommentSubScoreModel extends CtripBusinessBean implements Cloneable {

	/**
	 * Parse before doing arithmetic: Float.parseFloat("4.5") gives 4.5, while the empty default
	 * throws NumberFormatException there.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Dynamic)
	public String score1 = "";

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String score2 = "";

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String score3 = "";

	@Override
	public CommentSubScoreModel clone() {
		return (CommentSubScoreModel) super.clone();
	}
}
