/*
 * Gives the place attached to one journal node: poiNodeId, poiId, poiType, a district id and name,
 * an isLocal flag and a relatedStatus code, all optional for serialization. JournalNodeModel holds
 * one of these, and JournalEditNodeModel has same-named fields for all but districtName.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 游记节点的地点
 */
public class JournalLocationElementModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int poiNodeId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int poiId = 0;

	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int poiType = 0;

	@SerializeField(index = 3, require = false, type = SerializeType.Boolean)
	public boolean isLocal = false;

	@SerializeField(index = 4, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	@SerializeField(index = 5, require = false, type = SerializeType.Dynamic)
	public String districtName = "";

	/**
	 * relatedStatus is a bare int with no named constants in this class.
	 */
	@SerializeField(index = 6, require = false, type = SerializeType.Int4)
	public int relatedStatus = 0;

	@Override
	public JournalLocationElementModel clone() {
		return (JournalLocationElementModel) super.clone();
	}
}
