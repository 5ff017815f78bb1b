/*
 * Pairs a numeric tagId with its tagName for one journal tag. Both are optional for serialization
 * and start at zero and an empty string.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 游记玩法标签
 */
public class JournalTagModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int tagId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String tagName = "";

	@Override
	public JournalTagModel clone() {
		return (JournalTagModel) super.clone();
	}
}
