/*
 * Describes one published travel journal in a list: its id, title, cover image, publish time, day
 * count and picture count, each flagged optional for serialization.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 已发表游记列表中的一篇
 */
public class DistrictJournalItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int journalId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String journalTitle = "";

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String coverImg = "";

	/**
	 * The wire type is DateTime but the field is a String, so callers parse it themselves before
	 * comparing or formatting.
	 */
	@SerializeField(index = 3, require = false, type = SerializeType.DateTime)
	public String publishTime = "";

	@SerializeField(index = 4, require = false, type = SerializeType.Int4)
	public int daysCount = 0;

	@SerializeField(index = 5, require = false, type = SerializeType.Int4)
	public int picCount = 0;

	@Override
	public DistrictJournalItemModel clone() {
		return (DistrictJournalItemModel) super.clone();
	}
}
