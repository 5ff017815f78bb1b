/*
 * Carries one private letter for a letter list: a numeric id, a title, the letterUser text, a
 * publish time and a read flag, all five flagged required on their SerializeField annotations.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 私信列表中的一封私信
 */
public class DistrictMyLetterItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int letterId = 0;

	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String letterTitle = "";

	@SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
	public String letterUser = "";

	/**
	 * Same pattern as the notice model: a DateTime wire value held as a String and left unparsed
	 * in this class.
	 */
	@SerializeField(index = 3, require = true, type = SerializeType.DateTime)
	public String publishTime = "";

	@SerializeField(index = 4, require = true, type = SerializeType.Boolean)
	public boolean isReading = false;
	@Override
	public DistrictMyLetterItemModel clone() {
		return (DistrictMyLetterItemModel) super.clone();
	}
}
