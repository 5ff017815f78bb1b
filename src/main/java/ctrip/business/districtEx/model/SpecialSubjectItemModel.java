/*
 * One destination topic: an id, a title and subtitle, a cover image and a link. All five fields
 * are marked required and are sent in index order 0 to 4.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 目的地微锦囊专题
 */
public class SpecialSubjectItemModel extends CtripBusinessBean implements Cloneable {

	/**
	 * Defaults to 0, so an unfilled item has id 0.
	 */
	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int subjectId = 0;

	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String title = "";

	@SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
	public String subtitle = "";

	@SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
	public String coverImageUrl = "";

	@SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
	public String linkUrl = "";
	@Override
	public SpecialSubjectItemModel clone() {
		// The covariant return type gives callers this class directly, with no cast.
		return (SpecialSubjectItemModel) super.clone();
	}
}
